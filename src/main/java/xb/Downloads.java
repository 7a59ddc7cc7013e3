package xb;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.common.CoroutineUtils;

/**
 * Package checks for apps the app offers to download.
 */
public final class Downloads {

    public static boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            CoroutineUtils.appInstance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A package name worth scanning: one that is installed here. */
    public static boolean isValid(String packageName) {
        return isInstalled(packageName);
    }
}
