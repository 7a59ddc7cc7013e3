package app.launcher;

import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import app.common.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import logging.Logger;
import prefs.PrefStore;
import resultdata.ResultAdItem;
import shortcut.ShortcutHelper;

/**
 * Starting the app's background services, and the battery monitor switch. As a filter of result
 * entries it drops the one-key entries whose home-screen shortcut is already pinned.
 */
public final class ShortcutChecker implements Function1<Object, Boolean> {

    public ShortcutChecker() {
    }

    @Override
    public Boolean invoke(Object item) {
        if (item instanceof ResultAdItem) {
            String action = ((ResultAdItem) item).action;
            if ("one_key_speed".equals(action) || "one_key_cooling".equals(action)) {
                return !ShortcutHelper.isPinned(CoroutineUtils.appInstance, action);
            }
        }
        return true;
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
