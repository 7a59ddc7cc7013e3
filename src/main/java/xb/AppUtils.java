package xb;

import fb.PackageCache;

/**
 * App lookups on this device.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        return PackageCache.contains(packageName);
    }
}
