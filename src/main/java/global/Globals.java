package global;

import java.util.ArrayList;
import java.util.List;

import app.common.CacheItem;
import common.DeviceIdInfo;
import core.Global;
import logging.LogPrinter;
import matcher.MidEndConfig;

/**
 * The mid-end's process globals, set once by AppInitializer in the main process: the app's
 * identity (version code, app key, app id), the device id, the extra callback, its log printers
 * and debug mode.
 */
public final class Globals {

    public static CacheItem identity;
    public static Object callback;
    public static DeviceIdInfo deviceIdInfo;
    public static List<LogPrinter> logPrinters = new ArrayList<>();
    public static boolean debugMode;
    public static final BuildInfo buildInfo = new BuildInfo();

    private static final MidEndConfig midEndConfig = new MidEndConfig(null);

    private Globals() {
    }

    /** The mid-end settings; the app key is not part of this build (null). */
    public static MidEndConfig getMidEndConfig() {
        return midEndConfig;
    }

    /** The build as the SDKs are told it: version name, code and channel. */
    public static final class BuildInfo {
        public String getBuildLabel() {
            if (Global.appInfo == null) {
                return "";
            }
            return Global.appInfo.versionName + "(" + Global.appInfo.versionCode + ")-" + Global.appInfo.channel;
        }
    }
}
