package app.registry;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.CoroutineUtils;
import app.safe.DangerListManager;
import app.safe.ScanProgressListener;
import scandata.AppInfoItem;
import scandata.DangerItem;
import task.EventBus;

/**
 * The installed apps and the safety scan over them: each app is checked against the server's
 * black list and keywords (DangerListManager); the listeners follow on the main thread.
 */
public final class AppInfoRegistry {

    public static final class Holder {
        public static final AppInfoRegistry INSTANCE = new AppInfoRegistry();
    }

    public final List<AppInfoItem> items = new CopyOnWriteArrayList<>();
    public final List<DangerItem> dangerApps = new CopyOnWriteArrayList<>();
    public final List<ScanProgressListener> listeners = new CopyOnWriteArrayList<>();
    /** Posted when the apps changed (an uninstall from the result page). */
    public final MutableLiveData<Integer> refreshState = new MutableLiveData<>();
    public volatile boolean isScanning;
    public ScanJob scanDisposable = new ScanJob();

    /** One run of the scan; dispose() stops it before the next app. */
    public static final class ScanJob {
        private volatile boolean disposed;

        public boolean isDisposed() {
            return disposed;
        }

        public void dispose() {
            disposed = true;
        }
    }

    /** Adds the app to dangerApps when the danger list flags it; returns the entry or null. */
    public DangerItem check(AppInfoItem item) {
        DangerItem danger = DangerListManager.findBlackListItem(item);
        if (danger != null) {
            dangerApps.add(danger);
        }
        return danger;
    }

    public void startScan() {
        ScanJob job = new ScanJob();
        synchronized (this) {
            scanDisposable.dispose();
            scanDisposable = job;
            isScanning = true;
            items.clear();
            dangerApps.clear();
        }
        EventBus.runOnMain(() -> {
            for (ScanProgressListener listener : listeners) {
                listener.onScanStart();
            }
        });
        EventBus.execute(() -> {
            PackageManager pm = CoroutineUtils.appInstance.getPackageManager();
            for (PackageInfo info : pm.getInstalledPackages(0)) {
                if (job.isDisposed()) {
                    return;
                }
                ApplicationInfo app = info.applicationInfo;
                if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                AppInfoItem item = new AppInfoItem();
                item.packageName = info.packageName;
                item.appName = String.valueOf(app.loadLabel(pm));
                synchronized (AppInfoRegistry.this) {
                    if (job.isDisposed()) {
                        return;
                    }
                    items.add(item);
                    check(item);
                }
                EventBus.runOnMain(() -> {
                    for (ScanProgressListener listener : listeners) {
                        listener.onScanProgress(item);
                    }
                });
            }
            job.dispose();
            isScanning = false;
            EventBus.runOnMain(() -> {
                for (ScanProgressListener listener : listeners) {
                    listener.onScanFinish();
                }
            });
        });
    }
}
