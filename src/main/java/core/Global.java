package core;

import config.AppConfig;
import config.AppInfo;

/** Process-wide app globals, set once in ClearApplication.attachBaseContext. */
public final class Global {

    public static AppInfo appInfo;
    public static AppConfig appConfig;
    public static final DeviceInfo deviceInfo = new DeviceInfo();

    private Global() {
    }
}
