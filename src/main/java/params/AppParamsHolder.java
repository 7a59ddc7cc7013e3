package params;

import analytics.device.AppLogger;
import analytics.device.AppParams;
import core.Global;

/** The tracker's app parameters. The app names no tracker host, so hosts stay empty. */
public final class AppParamsHolder {

    public static final AppParams params;

    static {
        AppParams.Builder builder = new AppParams.Builder();
        builder.appId = Global.appInfo != null ? Global.appInfo.appId : "";
        builder.appName = Global.appInfo != null ? Global.appInfo.appName : "";
        builder.sdkVersion = String.valueOf(AppLogger.sdkVersion);
        builder.region = "cn";
        params = new AppParams(builder);
    }

    private AppParamsHolder() {
    }
}
