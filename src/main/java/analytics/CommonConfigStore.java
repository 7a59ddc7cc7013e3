package analytics;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefStore;

/**
 * The "commonConfig" settings in force. A server answer is kept (sp_app_config_json with its
 * time), so that within a day the config refresh replays it instead of fetching.
 */
public final class CommonConfigStore {
    public static final String FILE = "commonConfig";

    public static volatile JSONObject config = new JSONObject();

    private CommonConfigStore() {
    }

    /** Puts the JSON in force; empty or malformed JSON keeps the settings already held. */
    public static void loadConfig(String json, boolean fromServer) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        if (fromServer) {
            PrefStore.putString("sp_app_config_json", json, FILE);
            PrefStore.putLong("sp_app_config_refresh_time", System.currentTimeMillis(), FILE);
        }
    }
}
