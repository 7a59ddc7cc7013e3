/*
 * Applies the remote "notificationConfig2" switches to foreground notification preferences and
 * starts the matching services. A failed or empty response writes fixed defaults. A successful one
 * records the refresh time, then stores the battery-watch and tools flags from the payload. Each
 * flag may start its service when the user has not already enabled that monitor. The method always
 * returns true.
 */
package notification;

import app.utils.CommonUtils;


import logging.Logger;

import com.galneto.cleaner.business.battery.BatteryPowerService;
import com.galneto.cleaner.business.service.TalrobexService;

import app.launcher.ShortcutChecker;

import org.json.JSONObject;

import config.BaseConfigLoader;
import prefs.PrefStore;

public final class NotificationConfigHandler extends BaseConfigLoader {
    @Override
    public final String getKey() {
        return "notificationConfig2";
    }

    @Override
    public final boolean handleResponse(boolean success, JSONObject data) {
        Logger.logResult(getKey(), "success", success, data == null ? "NULL" : data.toString());

        // Defaults: battery watch off, tools and weather on. The tools service is still started
        // unless the "temp_notify_bar" flag is already set.
        if (!success || data == null) {
            PrefStore.putBoolean("key_battery_watch", false, "sp_foreground_notification");
            PrefStore.putBoolean("key_tools", true, "sp_foreground_notification");
            PrefStore.putBoolean("key_weather_notification", true, "sp_foreground_notification");
            if (!PrefStore.getBoolean("temp_notify_bar", "c_s_f")) {
                ShortcutChecker.startServiceSafely(TalrobexService.createIntent());
            }
            return true;
        }

        // The refresh time is written only on success, so a failure does not update it.
        PrefStore.putLong("key_last_refresh_time", System.currentTimeMillis(), "sp_foreground_notification");

        // A missing key counts as false and overwrites any stored value; the weather preference is
        // left untouched on this path.
        boolean batteryWatch = data.optBoolean("battery_watch", false);
        PrefStore.putBoolean("key_battery_watch", batteryWatch, "sp_foreground_notification");
        if (batteryWatch) {
            boolean powerNotificationEnable = PrefStore.getBoolean("sp_setting_notify_monitorpower_enable", "batteryMonitor");
            if (!powerNotificationEnable) {
                // The service type depends on whether CommonUtils reports any installed app: 100
                // if so, 101 if not.
                int type = CommonUtils.hasAnyInstalledApp() ? 100 : 101;
                ShortcutChecker.startServiceSafely(BatteryPowerService.createPowerChangeIntent(type));
            }

        }

        boolean tools = data.optBoolean("tools", false);
        PrefStore.putBoolean("key_tools", tools, "sp_foreground_notification");
        if (tools) {
            // This reads the same "temp_notify_bar" flag as the failure path, so both paths share
            // one condition for starting the tools service.
            boolean isCleanerMonitorEnabled = PrefStore.getBoolean("temp_notify_bar", "c_s_f");
            if (!isCleanerMonitorEnabled) {
                ShortcutChecker.startServiceSafely(TalrobexService.createIntent());
            }
        }

        return true;

    }
}
