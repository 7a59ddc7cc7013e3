/*
 * Reports whether the app can be treated as exempt from battery optimization. A saved preference
 * flag returns true at once, and so does any device below API 23. Otherwise the answer is true
 * when no activity resolves the request-ignore intent for this package. In every other case the
 * PowerManager's own check decides.
 */
package app.system;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import app.common.CoroutineUtils;
import prefs.PrefStore;

public final class BatteryOptimizationHelper
{
    public static boolean isBatteryOptimizationIgnored()
    {
        if (PrefStore.getBoolean("battery_permission_open", false, "permission_guide_file"))
        {
            return true;
        }
        // Per-app battery optimization and isIgnoringBatteryOptimizations only exist from API 23,
        // so older devices have nothing to check.
        if (Build.VERSION.SDK_INT >= 23)
        {
            Intent intent = new Intent();
            intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            intent.setData(Uri.parse(new StringBuilder("package:").append(CoroutineUtils.appInstance.getPackageName()).toString()));
            // No screen can handle the request, so there is nothing to ask for
            if (CoroutineUtils.appInstance.getPackageManager().resolveActivity(intent, 65536) == null)
            {
                return true;
            }
            return ((PowerManager)CoroutineUtils.appInstance.getSystemService("power"))
                    .isIgnoringBatteryOptimizations(CoroutineUtils.appInstance.getPackageName());
        } else
        {
            return true;
        }
    }
}
