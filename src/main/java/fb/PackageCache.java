package fb;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.CoroutineUtils;

/**
 * The installed package names, read once from the package manager and kept until invalidated.
 */
public final class PackageCache {
    private static Set<String> installed;

    private PackageCache() {
    }

    public static synchronized boolean contains(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        if (installed == null) {
            Set<String> names = new HashSet<>();
            Context context = CoroutineUtils.appContext;
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : packages) {
                names.add(info.packageName);
            }
            installed = names;
        }
        return installed.contains(packageName);
    }

    /** Drops the cache (a package came or went); the reason is only for the log. */
    public static synchronized void invalidate(String reason) {
        installed = null;
    }
}
