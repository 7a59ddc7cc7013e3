package stats;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import report.PayEventBase;
import task.EventBus;

/**
 * The app's statistics events. Each event (category, label, params) is kept in a bounded list of
 * recent events and handed to the sender, if one is set, on a worker thread. Params set with
 * setParam go with every later event.
 */
public final class Analytics {

    /** Delivers recorded events somewhere, e.g. to the statistics server. */
    public interface Sender {
        void send(Event event);
    }

    public static final class Event {
        public final String category;
        public final String label;
        public final Map<String, String> params;
        public final long time;

        Event(String category, String label, Map<String, String> params, long time) {
            this.category = category;
            this.label = label;
            this.params = Collections.unmodifiableMap(params);
            this.time = time;
        }

        @Override
        public String toString() {
            return category + "/" + label + (params.isEmpty() ? "" : " " + params);
        }
    }

    public static final int MAX_RECENT = 200;

    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    private final ArrayDeque<Event> recent = new ArrayDeque<>();
    private final Map<String, String> commonParams = new HashMap<>();
    private volatile Sender sender;

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static Analytics get() {
        return INSTANCE;
    }

    public static Analytics instance() {
        return INSTANCE;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    /** The recent events, oldest first. */
    public List<Event> getRecentEvents() {
        synchronized (recent) {
            return new ArrayList<>(recent);
        }
    }

    public void setParam(String key, String value) {
        synchronized (commonParams) {
            if (value == null) {
                commonParams.remove(key);
            } else {
                commonParams.put(key, value);
            }
        }
    }

    public void onEvent(String category, String label) {
        record(category, label, new HashMap<String, String>());
    }

    public void event(String category, String label) {
        onEvent(category, label);
    }

    public void logEvent(String category, String label) {
        onEvent(category, label);
    }

    public void track(String category, String label) {
        onEvent(category, label);
    }

    public void trackEvent(String category, String label) {
        onEvent(category, label);
    }

    public void report(String category, String label) {
        onEvent(category, label);
    }

    public void reportEvent(String category, String label) {
        onEvent(category, label);
    }

    /** Records an event whose params the event fills itself. */
    public void post(PayEventBase event) {
        HashMap<String, String> params = new HashMap<>();
        event.fillParams(params);
        record(event.category, event.label, params);
    }

    public void report(PayEventBase event) {
        post(event);
    }

    private void record(String category, String label, HashMap<String, String> params) {
        synchronized (commonParams) {
            for (Map.Entry<String, String> e : commonParams.entrySet()) {
                if (!params.containsKey(e.getKey())) {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
        final Event event = new Event(category, label, params, System.currentTimeMillis());
        synchronized (recent) {
            if (recent.size() >= MAX_RECENT) {
                recent.pollFirst();
            }
            recent.addLast(event);
        }
        Log.d(TAG, event.toString());
        final Sender s = sender;
        if (s != null) {
            EventBus.execute(new Runnable() {
                @Override
                public void run() {
                    s.send(event);
                }
            });
        }
    }
}
