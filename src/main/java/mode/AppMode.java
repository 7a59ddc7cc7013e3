package mode;

import app.ads.GlobalConfig;

/** Lite mode drops the tool box (and cooling offers); the server config turns it on (lite_mode=1). */
public final class AppMode {

    private AppMode() {
    }

    public static boolean isLiteMode() {
        org.json.JSONObject config = GlobalConfig.instance.config;
        return config != null && config.optInt("lite_mode", 0) == 1;
    }
}
