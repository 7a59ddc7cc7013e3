/*
 * Starts the analytics tracker once per process. initIfPermitted gates on the config center switch
 * and, on API 23 and above, on the phone-state permission. init builds a TrackerConfig and, under
 * the TrackerCore lock, wires up TrackerCore's shared static components. The order matters because
 * each component takes the ones built before it.
 */
package analytics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.common.CoroutineUtils;

import params.AppParamsHolder;

import settings.ConfigCenter;

import tracking.ActivityLifecycleTracker;
import analytics.device.AppLogger;
import analytics.device.ApplogRunner;
import analytics.device.LocalAbConfig;
import analytics.device.AbSession;
import analytics.device.TrackerConfig;
import tracking.TrackerCore;

public final class AppLogInit {
    /**
     * Set before any setup work, so a second call returns at once even if the first one threw
     * partway through.
     */
    public static boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        Context app = CoroutineUtils.appInstance;
        initialized = true;
        // The encryption parameters and app ID are applied to the config before it reaches
        // LocalAbConfig below.
        TrackerConfig config = new TrackerConfig(ConfigCenter.config.params);
        config.encryptConfig = AppParamsHolder.params;
        // The literal is non-empty, so the app ID is always set to it.
        if (!TextUtils.isEmpty("qnqlw")) {
            config.appId = "qnqlw";
        }
        config.debug = true;
        config.enabled = true;
        synchronized (TrackerCore.class) {
            // Setup runs only while TrackerCore has no application, so the static components are
            // created once even if this block is reached again.
            if (TrackerCore.application == null) {
                try {
                    // 2 = ApplicationInfo.FLAG_DEBUGGABLE
                    AppLogger.debugEnabled = (app.getApplicationInfo().flags & 2) != 0;
                } catch (Throwable e) {
                    // If reading the application flags fails, debug logging is switched on.
                    AppLogger.debugEnabled = true;
                }
                AppLogger.logger = null;
                AppLogger.log("Inited Begin", null);
                TrackerCore.application = (Application) app.getApplicationContext();
                // The config manager must exist before AbSession and ApplogRunner, which take it
                // as a constructor argument; the runner also needs the device info.
                TrackerCore.configManager = new LocalAbConfig(TrackerCore.application, config);
                TrackerCore.deviceInfo = new AbSession(TrackerCore.application, TrackerCore.configManager);
                TrackerCore.lifecycleTracker = new ActivityLifecycleTracker();
                TrackerCore.runner = new ApplogRunner(TrackerCore.application, TrackerCore.configManager, TrackerCore.deviceInfo);
                TrackerCore.application.registerActivityLifecycleCallbacks(TrackerCore.lifecycleTracker);
                // The state is marked and the enabled flag copied only after the lifecycle
                // callbacks are registered.
                TrackerCore.initState = 1;
                TrackerCore.enabled = config.enabled;
                AppLogger.log("Inited End", null);
            }
        }
        Log.i("TeaLog", "AppLog inited");
    }

    public static boolean hasAppId() {
        return !TextUtils.isEmpty("your_app_id");
    }

    public static void initIfPermitted() {
        if (!ConfigCenter.config.isEnabled()) {
            return;
        }
        if (hasAppId()) {
            // checkSelfPermission returns 0 when the permission is granted; any other result skips
            // init and only logs.
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(CoroutineUtils.appInstance, "android.permission.READ_PHONE_STATE") != 0) {
                Log.i("TeaLog", "no permission");
            } else {
                init();
            }
        }
    }
}
