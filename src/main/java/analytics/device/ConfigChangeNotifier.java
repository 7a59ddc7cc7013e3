package analytics.device;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/** Tells its listeners each time the tracker's server config was fetched, and whether it changed. */
public final class ConfigChangeNotifier {

    public interface Listener {
        void onConfigUpdated(boolean changed, JSONObject config);
    }

    private static final ConfigChangeNotifier INSTANCE = new ConfigChangeNotifier();

    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    public static ConfigChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void onConfigUpdated(boolean changed, JSONObject config) {
        for (Listener listener : listeners) {
            listener.onConfigUpdated(changed, config);
        }
    }
}
