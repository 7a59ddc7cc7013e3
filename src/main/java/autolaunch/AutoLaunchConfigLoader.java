package autolaunch;

import org.json.JSONObject;

import app.relaunch.LaunchAppManager;
import config.BaseConfigLoader;
import logging.Logger;
import prefs.PrefStore;

/**
 * Remote module "autoLaunchAdApp": whether to open a partner app (open), which one
 * (package_name) and the hours between two launches (next_day_launch_interval). The answer is
 * kept with its time, which the config refresh reads to replay it within a day.
 */
public final class AutoLaunchConfigLoader extends BaseConfigLoader {

    @Override
    public String getModuleName() {
        return "autoLaunchAdApp";
    }

    @Override
    public boolean onConfigUpdated(boolean fromServer, JSONObject config) {
        Logger.info("GlobalCommonConfig", "autoLaunchAdApp, " + fromServer + ", " + config);
        if (!fromServer || config == null) {
            return true;
        }
        boolean open = config.optBoolean("open", false);
        int interval = config.optInt("next_day_launch_interval", -1);
        PrefStore.putLong("key_of_auto_launch_ad_app_time", System.currentTimeMillis(), null);
        PrefStore.putBoolean("key_of_auto_launch_ad_app_open", open, null);
        PrefStore.putInt("key_of_auto_launch_next_day_launch_interval", interval, null);
        PrefStore.putString(LaunchAppManager.KEY_PACKAGE, config.optString("package_name", ""), null);
        if (open) {
            LaunchAppManager.Holder.INSTANCE.register(10 * 60 * 1000L, interval);
        } else {
            LaunchAppManager.Holder.INSTANCE.unregister();
        }
        return true;
    }
}
