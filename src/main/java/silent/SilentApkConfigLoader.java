package silent;

import org.json.JSONObject;

import config.BaseConfigLoader;
import install.RepeatInstallManager;
import logging.Logger;
import prefs.PrefStore;

/**
 * Remote module "silenceApk": the app whose install is offered (install.RepeatInstallManager) and
 * the limits of the offers. The pull time lets the config refresh skip it within a day.
 */
public final class SilentApkConfigLoader extends BaseConfigLoader {

    @Override
    public String getModuleName() {
        return "silenceApk";
    }

    @Override
    public boolean onConfigUpdated(boolean fromServer, JSONObject config) {
        Logger.info("GlobalCommonConfig", "silenceApk, " + fromServer + ", " + config);
        if (fromServer && config != null) {
            PrefStore.putLong("sp_silence_apk_pull_time", System.currentTimeMillis(), null);
            RepeatInstallManager.Holder.INSTANCE.apply(config);
        }
        return true;
    }
}
