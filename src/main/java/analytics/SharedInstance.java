/*
 * Singleton process observer handed to the daemon; the holder class defers construction until
 * getInstance first runs.
 */
package analytics;

import java.util.ArrayList;

import observer.ProcessObserver;

public final class SharedInstance implements ProcessObserver {
    public SharedInstance() {
        new ArrayList<>(4);
    }

    public static SharedInstance getInstance() {
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static final SharedInstance instance = new SharedInstance();
    }

}
