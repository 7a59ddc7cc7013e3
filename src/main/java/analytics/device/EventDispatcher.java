/*
 * Process-wide TrackCallback that forwards each onEvent and onFailure call to every registered
 * listener. The singleton is created lazily with double-checked locking. The copy-on-write set
 * ignores duplicate listeners and allows registration during dispatch.
 */
package analytics.device;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class EventDispatcher implements TrackCallback {
    /**
     * Must stay volatile so that double-checked locking never publishes a half-built instance.
     */
    public static volatile EventDispatcher instance;

    public final CopyOnWriteArraySet<TrackCallback> listeners = new CopyOnWriteArraySet<>();

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onEvent(long id, String name, JSONObject params) {
        // The iterator walks a snapshot, so listeners added or removed mid-dispatch do not affect
        // this call. An exception from one listener stops delivery to the rest.
        Iterator<TrackCallback> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onEvent(id, name, params);
        }
    }

    @Override
    public final void onFailure(long id, String message) {
        Iterator<TrackCallback> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onFailure(id, message);
        }
    }
}
