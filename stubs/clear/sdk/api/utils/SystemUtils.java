// Stands in for the 360 clean SDK's SystemUtils (app names and APK icons from the package manager).
package clear.sdk.api.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class SystemUtils {
    private SystemUtils() {
    }

    /** The icon inside an APK file: resource iconId if given, else the app's icon; null when it can't be read. */
    public static Drawable loadApkIcon(Context context, int iconId, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(apkPath, 0);
            if (pi == null || pi.applicationInfo == null) {
                return null;
            }
            ApplicationInfo ai = pi.applicationInfo;
            ai.sourceDir = apkPath;
            ai.publicSourceDir = apkPath;
            if (iconId != 0) {
                Drawable d = pm.getResourcesForApplication(ai).getDrawable(iconId, null);
                if (d != null) return d;
            }
            return ai.loadIcon(pm);
        } catch (Exception e) {
            return null;
        }
    }

    /** The installed app's label, or the package name when it isn't installed. */
    public static String getAppName(String packageName, PackageManager pm) {
        if (packageName == null) {
            return "";
        }
        try {
            CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
            return label == null || label.length() == 0 ? packageName : label.toString();
        } catch (Exception e) {
            return packageName;
        }
    }
}
