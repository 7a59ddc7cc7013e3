package config;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import prefs.PrefStore;

/**
 * A config module whose server answer is kept in its own prefs file ("json" and the answer's time
 * "refresh_time"), where its readers and the config refresh's one-day rule find it.
 */
public class StoredConfigLoader extends BaseConfigLoader {
    private final String module;
    private final String file;

    public StoredConfigLoader(String module, String file) {
        this.module = module;
        this.file = file;
    }

    @Override
    public String getModuleName() {
        return module;
    }

    @Override
    public boolean onConfigUpdated(boolean fromServer, JSONObject config) {
        Logger.info("GlobalCommonConfig", module + ", " + fromServer + ", " + config);
        if (fromServer && config != null) {
            PrefStore.putString("json", config.toString(), file);
            PrefStore.putLong("refresh_time", System.currentTimeMillis(), file);
        }
        return true;
    }

    /** The answer kept in the file, or an empty object when there is none. */
    public static JSONObject stored(String file) {
        String json = PrefStore.getString("json", "", file);
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException ignore) {
            }
        }
        return new JSONObject();
    }
}
