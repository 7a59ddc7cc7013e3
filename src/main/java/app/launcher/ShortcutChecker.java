package app.launcher;

import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import app.common.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.Logger;
import prefs.PrefStore;

/** Starting the app's background services, and the battery monitor switch. */
public final class ShortcutChecker {

    private ShortcutChecker() {
    }

    /**
     * Starts the service; from the background (Android 8+) as a foreground service. A system that
     * refuses the start is logged, not thrown.
     */
    public static void startServiceSafely(Intent intent) {
        try {
            CoroutineUtils.appInstance.startService(intent);
        } catch (IllegalStateException e) {
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    CoroutineUtils.appInstance.startForegroundService(intent);
                } catch (RuntimeException e2) {
                    Logger.warn("ShortcutChecker", "service not started: " + e2);
                }
            }
        } catch (RuntimeException e) {
            Logger.warn("ShortcutChecker", "service not started: " + e);
        }
    }

    /** On when the server's battery switch or the user's power monitor setting is on. */
    public static boolean isBatteryMonitorEnabled() {
        return PrefStore.getBoolean("key_battery_watch", false, "sp_foreground_notification")
                || PrefStore.getBoolean("sp_setting_notify_monitorpower_enable", false, "batteryMonitor");
    }

    /** A click listener that ignores a second tap within 500 ms. */
    public static void setDebouncedClickListener(View view, final Function0<Unit> action) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - last >= 500L) {
                    last = now;
                    action.invoke();
                }
            }
        });
    }
}
