package boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import usage.CoolingDelay;

/**
 * One-key speed-up: stops the background processes of other apps and tells what it freed. The
 * result list and the one-key page use it; each boost counts as a use of feature 5.
 */
public final class SpeedBooster {

    /** A boost this recent leaves nothing for the one-key entry to do. */
    public static final long FRESH_MS = 5 * 60 * 1000L;

    public static final class Result {
        public final int killedCount;
        public final long freedBytes;

        public Result(int killedCount, long freedBytes) {
            this.killedCount = killedCount;
            this.freedBytes = freedBytes;
        }
    }

    private SpeedBooster() {
    }

    /**
     * True when the phone was sped up in the last five minutes, so the result list drops its
     * one-key speed entry.
     */
    public static boolean isNeeded() {
        long last = CoolingDelay.getLastUseTime(5);
        return last != 0 && Math.abs(System.currentTimeMillis() - last) < FRESH_MS;
    }

    /**
     * The packages that can be stopped: running app processes other than this app and the
     * system's own (O+ hides other apps' processes, so there the installed non-system apps count).
     */
    public static Set<String> findBackgroundPackages(Context context) {
        Set<String> packages = new LinkedHashSet<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    if (isStoppable(context, pm, pkg)) {
                        packages.add(pkg);
                    }
                }
            }
        }
        if (packages.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                if (isStoppable(context, pm, info.packageName)) {
                    packages.add(info.packageName);
                }
            }
        }
        return packages;
    }

    private static boolean isStoppable(Context context, PackageManager pm, String pkg) {
        if (pkg == null || pkg.equals(context.getPackageName())) {
            return false;
        }
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Finds and stops the background packages, counted as one use of the speed-up (type 5). */
    public static Result boost(Context context) {
        Result result = stopPackages(context, findBackgroundPackages(context));
        CoolingDelay.record(5);
        return result;
    }

    /** Stops the given packages' background processes. */
    public static Result stopPackages(Context context, Set<String> packages) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long before = availableMemory(am);
        int killed = 0;
        for (String pkg : packages) {
            try {
                am.killBackgroundProcesses(pkg);
                killed++;
            } catch (SecurityException ignored) {
            }
        }
        long freed = Math.max(0L, availableMemory(am) - before);
        return new Result(killed, freed);
    }

    private static long availableMemory(ActivityManager am) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }
}
