package global;

import java.util.List;

import app.common.CacheItem;
import callbacks.MidEndCallback;
import common.DeviceIdInfo;
import core.Global;
import logging.LogPrinter;
import matcher.MidEndConfig;

/**
 * The mid-end SDK's globals, set once when its session is built: the app's identity (version,
 * app key, product), the listener, the device id and the SDK's own log printers.
 */
public final class Globals {

    public static volatile CacheItem identity;
    public static volatile MidEndCallback callback;
    public static volatile DeviceIdInfo deviceIdInfo;
    public static volatile List<LogPrinter> logPrinters;
    public static volatile boolean debugMode;
    public static final BuildInfo buildInfo = new BuildInfo();
    private static final MidEndConfig midEndConfig = new MidEndConfig(null);

    private Globals() {
    }

    /** The mid-end's server settings; the app ships no app key for it. */
    public static MidEndConfig getMidEndConfig() {
        return midEndConfig;
    }

    /** Names this build for the SDKs that ask: product, version code, version and channel. */
    public static final class BuildInfo {
        public String getBuildLabel() {
            return Global.appInfo.appId + "_" + Global.appInfo.versionCode + "_" + Global.appInfo.versionName
                    + "_" + Global.appInfo.channel;
        }
    }
}
