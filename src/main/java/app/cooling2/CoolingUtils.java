/*
 * Holds two static checks used by the cooling feature: whether this app has been granted the usage
 * stats app op, and whether the temperature notification bar should be shown.
 */
package app.cooling2;

import android.app.AppOpsManager;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import app.common.CoroutineUtils;
import logging.Logger;
import prefs.PrefStore;
import app.utils.CommonUtils;

public final class CoolingUtils {
    public static boolean hasUsageStatsPermission() {
        // Below API 21 the answer is always false.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                ApplicationInfo applicationInfo = CoroutineUtils.appInstance.getPackageManager().getApplicationInfo(CoroutineUtils.appInstance.getPackageName(), 0);
                // Mode 0 is AppOpsManager.MODE_ALLOWED. Any other mode gives false, and so does
                // any exception while looking up the app info or the service.
                if (((AppOpsManager) CoroutineUtils.appInstance.getSystemService("appops")).checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName) == 0) {
                    return true;
                }
                return false;
            } catch (Throwable th) {
                Logger.w("CoolingSettings", th);
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isTempNotifyBarEnabled() {
        // A value stored under "c_s_f" always wins. Without one, the default is true only when
        // hasAnyInstalledApp is false and key_tools is true.
        if (PrefStore.hasKey("temp_notify_bar", "c_s_f")) {
            return PrefStore.getBoolean("temp_notify_bar", false, "c_s_f");
        }
        // without a stored choice, the default follows the foreground notification tools setting
        return PrefStore.getBoolean("temp_notify_bar", !CommonUtils.hasAnyInstalledApp() && PrefStore.getBoolean("key_tools", false, "sp_foreground_notification"), "c_s_f");
    }
}
