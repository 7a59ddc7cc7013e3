package analytics;

import org.json.JSONObject;

import config.BaseConfigLoader;
import logging.Logger;

/** Remote module "commonConfig", put in force through CommonConfigStore. */
public final class CommonConfigLoader extends BaseConfigLoader {

    @Override
    public String getModuleName() {
        return "commonConfig";
    }

    @Override
    public boolean onConfigUpdated(boolean fromServer, JSONObject config) {
        Logger.info("GlobalCommonConfig", "commonConfig, " + fromServer + ", " + config);
        if (fromServer && config != null) {
            CommonConfigStore.loadConfig(config.toString(), true);
        }
        return true;
    }
}
