package app.relaunch;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.util.concurrent.ThreadPoolExecutor;

import app.common.CoroutineUtils;
import async.ThreadPools;
import logging.Logger;
import prefs.PrefStore;
import task.EventBus;
import timeutil.Intents;

/**
 * Opens the app that the remote "autoLaunchAdApp" config names (autolaunch.AutoLaunchConfigLoader),
 * through its normal launcher intent, and only when that app is installed. A launch waits for the
 * delay given to register and for the config's interval since the last launch.
 */
public final class LaunchAppManager {
    public static final String KEY_PACKAGE = "key_of_auto_launch_ad_app_package";
    static final String KEY_LAST_LAUNCH = "key_of_auto_launch_last_launch_time";

    public volatile boolean enabled;
    /** Hours between two launches; below 0, at most one launch a calendar day. */
    public volatile int intervalHours = -1;
    public final ThreadPoolExecutor executor = ThreadPools.newExecutor(1, 1, "relaunch");

    public final Runnable launchTask = new Runnable() {
        @Override
        public void run() {
            launchIfDue();
        }
    };

    private final Runnable scheduled = new Runnable() {
        @Override
        public void run() {
            executor.execute(launchTask);
        }
    };

    /** Launches the configured app once the delay is over. */
    public void register(long delayMillis, int intervalHours) {
        this.intervalHours = intervalHours;
        enabled = true;
        EventBus.removeCallbacks(scheduled);
        EventBus.postDelayed(scheduled, delayMillis);
    }

    public void unregister() {
        enabled = false;
        EventBus.removeCallbacks(scheduled);
    }

    void launchIfDue() {
        String pkg = PrefStore.getString(KEY_PACKAGE, "", null);
        Application app = CoroutineUtils.appInstance;
        if (!enabled || TextUtils.isEmpty(pkg) || app == null) {
            return;
        }
        long last = PrefStore.getLong(KEY_LAST_LAUNCH, 0L, null);
        boolean due = intervalHours < 0 ? Intents.daysSince(last) >= 1
                : System.currentTimeMillis() - last >= intervalHours * DateUtils.HOUR_IN_MILLIS;
        if (!due) {
            return;
        }
        final Intent intent = app.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            Logger.debug("auto_launch", pkg + " not installed");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PrefStore.putLong(KEY_LAST_LAUNCH, System.currentTimeMillis(), null);
        EventBus.post(() -> app.startActivity(intent));
    }

    public static final class Holder {
        public static final LaunchAppManager INSTANCE = new LaunchAppManager();
    }
}
