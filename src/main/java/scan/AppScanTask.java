package scan;

import org.json.JSONObject;

import app.registry.AppInfoRegistry;
import com.galneto.cleaner.data.user.UserSession;
import scandata.AppInfoItem;

import config.BaseConfigLoader;
import logging.Logger;
import prefs.PrefStore;

/**
 * Settings of the safety check offered after an app is installed (remote module "safetyPop"):
 * whether it is on and how often a day it may be offered.
 */
public final class AppScanTask {
    public static final String FILE = "safety_pop_config";

    public static volatile boolean enabled;
    public static volatile int maxShowPerDay;

    private AppScanTask() {
    }

    /** Checks one installed package against the danger list (the safety check after an install). */
    public void scanPackage(String packageName) {
        AppInfoItem item = new AppInfoItem();
        item.packageName = packageName;
        AppInfoRegistry.Holder.INSTANCE.check(item);
    }

    /** Refreshes the user's state from the server after the check. */
    public void preLoadUserInfo() {
        UserSession.refreshUserInfo();
    }

    /** Loads "safetyPop"; the answer is kept with its time for the one-day replay. */
    public static final class Loader extends BaseConfigLoader {

        @Override
        public String getModuleName() {
            return "safetyPop";
        }

        @Override
        public boolean onConfigUpdated(boolean fromServer, JSONObject config) {
            Logger.info("GlobalCommonConfig", "safetyPop, " + fromServer + ", " + config);
            if (fromServer && config != null) {
                PrefStore.putLong("safety_pop_config_last_update_time", System.currentTimeMillis(), FILE);
                PrefStore.putString("safety_pop_config_key_of_data", config.toString(), FILE);
                parseConfig(config);
            }
            return true;
        }

        public static void parseConfig(JSONObject config) {
            enabled = config.optBoolean("enable", false);
            maxShowPerDay = config.optInt("max_show_per_day", 1);
        }
    }
}
