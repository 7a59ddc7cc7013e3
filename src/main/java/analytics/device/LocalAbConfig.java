package analytics.device;

import android.app.Application;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracker's settings: the init config, the tracker's preferences (prefs), the A/B preferences
 * (preferences) and the config the server last sent.
 */
public final class LocalAbConfig {

    public final TrackerConfig trackerConfig;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    /* Non-null while reading device ids is allowed. */
    public final Boolean idEnabled = Boolean.TRUE;
    public volatile JSONObject serverConfig;
    public volatile int logCollect = 1;

    public LocalAbConfig(Application application, TrackerConfig trackerConfig) {
        this.trackerConfig = trackerConfig;
        this.prefs = application.getSharedPreferences("applog_stats", 0);
        this.preferences = application.getSharedPreferences("ab_configure", 0);
        String stored = prefs.getString("server_config", null);
        if (stored != null) {
            try {
                serverConfig = new JSONObject(stored);
            } catch (JSONException ignored) {
            }
        }
    }
}
