/*
 * Process-wide EventListener that forwards each onEventV3 and onLog call to every registered
 * listener. The singleton is created lazily by double-checked locking on a volatile field.
 * Listeners live in a copy-on-write set, so duplicates are ignored and registration is allowed
 * while dispatching.
 */
package analytics.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class EventV3Dispatcher implements EventListener {
    public static volatile EventV3Dispatcher instance;

    public final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    public static EventV3Dispatcher getInstance() {
        if (instance == null) {
            synchronized (EventV3Dispatcher.class) {
                if (instance == null) {
                    instance = new EventV3Dispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onEventV3(@NonNull String event, @Nullable JSONObject params) {
        // The iteration uses a snapshot of the set, and an exception thrown by one listener skips
        // those after it.
        Iterator<EventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onEventV3(event, params);
        }
    }

    @Override
    public final void onLog(@NonNull String name, @NonNull String tag, String label, long value, long extValue, String extra) {
        Iterator<EventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onLog(name, tag, label, value, extValue, extra);
        }
    }
}
