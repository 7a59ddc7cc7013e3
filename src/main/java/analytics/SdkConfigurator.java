/*
 * Configures the cleaning, scanning and security SDKs through their static settings, then queues
 * StartupTask on an executor named init, created with pool sizes 1 and 1. The same executor later
 * runs MidEndCheckTask each time a config loader calls scheduleMidEndCheck, and readyCount counts
 * those runs. excludeFromRecents acts only on the first app task and only when the remote config
 * asks for it.
 */
package analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import adapter.SdkHelper;
import app.util.TimeFormatter;
import cleansdk.SdkKeys;
import cleansdk.SdkSettings;
import app.common.CoroutineUtils;
import global.Globals;
import hooks.SdkHooks;
import loader.SdkLoader;
import logging.Logger;
import app.ads.GlobalConfig;
import scan.ScanConfig;
import sdkconfig.ClickGuard;
import sdkconfig.CleanConfigProvider;
import sdkconfig.CleanSdkCallback;
import security.SecurityConfig;
import settings.SdkMode;
import async.ThreadPools;

public final class SdkConfigurator
{
    public static ThreadPoolExecutor executor = ThreadPools.newExecutor(1, 1, "init");
    /**
     * Raised by each MidEndCheckTask run; the session starts when it reaches 2.
     */
    public static int readyCount = 0;

    /**
     * Needs API 21 or higher, where getAppTasks exists, and the remote config's
     * exclude_from_recents set to 1; a missing config or key counts as 0.
     */
    public static void excludeFromRecents() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JSONObject config = GlobalConfig.instance.config;
            if (config != null && config.optInt("exclude_from_recents", 0) == 1) {
                List<ActivityManager.AppTask> appTasks = ((ActivityManager) CoroutineUtils.appInstance.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
                if (appTasks != null && !appTasks.isEmpty()) {
                    appTasks.get(0).setExcludeFromRecents(true);
                }
            }
        }
    }

    public static void initSdkConfig()
    {
        // Undeliverable RxJava errors are printed instead of going to the default handling, which
        // would rethrow them.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);

        Logger.info("sdk", "clean sdk config");
        SdkSettings sdkConfig = SdkSettings.instance;
        sdkConfig.debug = false;
        sdkConfig.clickGuard = ClickGuard.instance;
        sdkConfig.loader = new SdkLoader();
        sdkConfig.enabled = true;
        {
            androidx.constraintlayout.core.state.CleanSdkLayoutHook layoutHook = androidx.constraintlayout.core.state.CleanSdkLayoutHook.INSTANCE;
            SdkHelper sdkHelper = new SdkHelper();
            SdkKeys.licenseKey = "YOUR_SDK_LICENSE_KEY";
            SdkKeys.layoutHook = layoutHook;
            SdkHooks.helper = sdkHelper;
        }
        String buildLabel = Globals.buildInfo.getBuildLabel();
        CleanConfigProvider configProvider = new CleanConfigProvider();
        TimeFormatter timeFormatter = new TimeFormatter();
        ScanConfig.licenseKey = "YOUR_SDK_LICENSE_KEY";
        ScanConfig.buildLabel = buildLabel;
        SdkHooks.configProvider = configProvider;
        SdkHooks.timeFormatter = timeFormatter;
        sdkConfig.callback = new CleanSdkCallback();

        Logger.info("sdk", "clean sdk config");
        SecurityConfig.licenseKey = "YOUR_SDK_LICENSE_KEY";
        SdkMode.mode = 2;
        SecurityConfig.vendor = "examplecorp";
        SecurityConfig.enabled = true;
        // StartupTask is queued last, after every setting above is in place.
        executor.execute(StartupTask.startupTask);
    }

    public static void scheduleMidEndCheck()
    {
        executor.execute(MidEndCheckTask.instance);
    }
}
