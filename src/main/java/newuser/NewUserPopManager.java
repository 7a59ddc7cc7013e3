package newuser;

import org.json.JSONObject;

import config.BaseConfigLoader;
import logging.Logger;
import prefs.PrefStore;

/**
 * The new-user popup switch (remote module "newUserPop"), kept in the newuserpopconfig file with
 * the popup's show count and time.
 */
public final class NewUserPopManager extends BaseConfigLoader {
    public static final String FILE = "newuserpopconfig";

    public volatile boolean enabled;

    NewUserPopManager() {
        enabled = PrefStore.getBoolean("enable", false, FILE);
    }

    @Override
    public String getModuleName() {
        return "newUserPop";
    }

    @Override
    public boolean onConfigUpdated(boolean fromServer, JSONObject config) {
        Logger.info("GlobalCommonConfig", "newUserPop, " + fromServer + ", " + config);
        if (fromServer && config != null) {
            enabled = config.optBoolean("enable", false);
            PrefStore.putBoolean("enable", enabled, FILE);
        }
        return true;
    }

    public static final class Holder {
        public static final NewUserPopManager INSTANCE = new NewUserPopManager();
    }
}
