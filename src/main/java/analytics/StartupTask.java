/*
 * Runs install and upgrade bookkeeping on the init executor (type 0) or sets a guest user (type
 * 1). Type 0 keeps preference flags that decide when install, alive, update and day-after-install
 * events are logged, and it resets sync state on first install or on a version change. It then
 * queues the config refresh, registers ad view handling, stores the application context and
 * uploads any crash report not yet sent.
 */
package analytics;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;

import ad.AdRegistry;
import adfilter.AdFilter;
import adview.AdViewCreator;
import app.common.CoroutineUtils;
import context.ContextHolder;
import crash.CrashHandler;
import app.util2.AppUtils;
import files.FileUtils;
import core.Global;
import logging.Logger;
import app.utils.CommonUtils;
import prefs.PrefStore;
import sdkconfig.ConfigSync;
import stats.Analytics;
import task.EventBus;
import warmup.WarmUp;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

public final class StartupTask implements Runnable
{
    public static final StartupTask startupTask = new StartupTask(0);
    public static final StartupTask userTask = new StartupTask(1);

    public final int type;

    public StartupTask(int pt)
    {
        this.type = pt;
    }

    public final void run()
    {
        switch (type) {
            case 0:
                ThreadPoolExecutor executor = SdkConfigurator.executor;
                // On first run the current version is stored as the data version, so the upgrade
                // check below does not fire on that same run.
                if (!PrefStore.getBoolean("installed", false, "app")) {
                    PrefStore.putBoolean("installed", true, "app");
                    PrefStore.putInt("dataver", Global.appInfo.versionCode, "app");
                    ConfigSync.reset();
                    PrefStore.putBoolean("tag_new_install", true, "newuserpopconfig");
                }
                // Install statistics and install time are written under their own flag; this time
                // is what InstallTimeProvider and the pop-ad callback read.
                if (!PrefStore.getBoolean("indtalled_statis", false, "app")) {
                    Analytics.getInstance().logEvent("app", "inst");
                    PrefStore.putLong("indtalled_time", System.currentTimeMillis(), null);
                    PrefStore.putBoolean("indtalled_statis", true, "app");
                }
                int version = PrefStore.getInt("dataver", 0, "app");
                // A stored version of 5 with current 6 logs alive, stores 6, resets sync and
                // zeroes the two refresh timestamps; a stored 0 means no version was recorded and
                // is skipped.
                if (version > 0 && version < Global.appInfo.versionCode) {
                    Analytics.getInstance().logEvent("app", "alive");
                    PrefStore.putBoolean("update_result", false, "app");
                    PrefStore.putInt("dataver", Global.appInfo.versionCode, "app");
                    ConfigSync.reset();
                    PrefStore.putLong("last_pull_ldsadsconfig_time_ad_limit_count", 0L, null);
                    PrefStore.putLong("key_last_refresh_time", 0L, "sp_foreground_notification");
                }
                // With default true, update is logged only when update_result was stored as false,
                // as the upgrade branch does.
                if (!PrefStore.getBoolean("update_result", true, "app")) {
                    Analytics.getInstance().logEvent("app", "update");
                }

                long installTime = PrefStore.getLong("indtalled_time", 0L, null);
                // A day after install. The statistics flag set below keeps this from logging
                // more than once.
                if (System.currentTimeMillis() - installTime > DateUtils.DAY_IN_MILLIS
                        && !PrefStore.getBoolean("monitored_home_key_click_event", false, null)
                        && !PrefStore.getBoolean("monitored_home_key_click_statistics", false, null)) {
                    Logger.debug("home_key", "冷启动,符合逻辑,打点");
                    Analytics.getInstance().logEvent("home_ad", "unable");
                    PrefStore.putBoolean("monitored_home_key_click_statistics", true, null);
                }
                // The refresh goes through the event bus, which runs ConfigRefreshTask and,
                // through it, the midnight scheduler.
                EventBus.execute(new ConfigRefreshTask());
                CommonUtils.refreshInstalledState();
                if (!WarmUp.started) {
                    WarmUp.started = true;
                }
                AdRegistry.register(null, new AdViewCreator(), new AdFilter(1));
                ContextHolder.context = CoroutineUtils.appInstance.getApplicationContext();
                AppUtils.getScreenWidth(CoroutineUtils.appInstance);
                AppUtils.getScreenHeight(CoroutineUtils.appInstance);
                // Crash upload needs both the handler and its context; without them only a warning
                // is logged.
                if (CrashHandler.instance == null || CrashHandler.context == null) {
                    Logger.warn("CrashHandler", "no need sendCrashLog");
                } else {
                    PrefStore.getLong("last_report_crash_time", 0L, null);
                    PrefStore.getInt("report_crash_count", 0, null);
                    Objects.requireNonNull(CrashHandler.instance);
                    File crashFile = new File(CrashHandler.getCrashDir(), "crash_report");
                    String crashLog = FileUtils.readText(crashFile);
                    String reportedLog = FileUtils.readText(new File(CrashHandler.getCrashDir(), "crash_reported"));
                    // An empty report, or one equal to the text last reported, is deleted instead
                    // of being sent again.
                    if (TextUtils.isEmpty(crashLog) || TextUtils.equals(crashLog, reportedLog)) {
                        FileUtils.delete(crashFile);
                    } else {
                        CrashHandler.sendCrashLog(crashLog);
                    }
                }
                break;

            default:
                // Type 1 replaces the current user with a newly created guest.
                UserSession.Holder.instance.setUser(UserBean.Companion.createGuest());
                break;
        }
    }
}
