// Stands in for the 360 clean SDK's process engine: running apps through ActivityManager.
package clear.sdk.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.processclear.IProcessClear;
import clear.sdk.api.utils.SystemUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessClearImpl implements IProcessClear {
    private final Context context;

    public ProcessClearImpl(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    @Override
    public List<AppPackageInfo> scan() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        Map<String, AppPackageInfo> apps = new LinkedHashMap<>();
        Map<String, Integer> importance = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> procs = am == null ? null : am.getRunningAppProcesses();
        if (procs == null) {
            return new ArrayList<>();
        }
        for (ActivityManager.RunningAppProcessInfo p : procs) {
            String[] pkgs = p.pkgList != null && p.pkgList.length > 0 ? p.pkgList : new String[]{p.processName};
            for (String pkg : pkgs) {
                if (pkg == null || pkg.equals(context.getPackageName()) || isSystemApp(pm, pkg)) {
                    continue;
                }
                AppPackageInfo app = apps.get(pkg);
                if (app == null) {
                    app = new AppPackageInfo();
                    app.packageName = pkg;
                    app.appName = SystemUtils.getAppName(pkg, pm);
                    apps.put(pkg, app);
                }
                int[] pids = java.util.Arrays.copyOf(app.pids, app.pids.length + 1);
                pids[app.pids.length] = p.pid;
                app.pids = pids;
                Integer old = importance.get(pkg);
                importance.put(pkg, old == null ? p.importance : Math.min(old, p.importance));
            }
        }
        List<AppPackageInfo> result = new ArrayList<>(apps.values());
        for (AppPackageInfo app : result) {
            try {
                for (Debug.MemoryInfo mi : am.getProcessMemoryInfo(app.pids)) {
                    if (mi != null) app.usedMemory += mi.getTotalPss() * 1024L;
                }
            } catch (RuntimeException ignore) {
            }
            boolean ui = importance.get(app.packageName) <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
            app.bundle.putBoolean("ui_proc", ui);
            if (!ui) {
                app.bundle.putString("majorDesc", "后台运行中");
            }
        }
        result.sort((a, b) -> Long.compare(b.usedMemory, a.usedMemory));
        return result;
    }

    @Override
    public long clear(List<AppPackageInfo> apps) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long freed = 0;
        for (AppPackageInfo app : apps) {
            try {
                am.killBackgroundProcesses(app.packageName);
                freed += app.usedMemory;
            } catch (SecurityException ignore) {
            }
        }
        return freed;
    }

    private static boolean isSystemApp(PackageManager pm, String pkg) {
        try {
            ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
            return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
