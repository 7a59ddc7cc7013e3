package boost;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import clear.sdk.api.ClearSDKUtils;
import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.processclear.IProcessClear;

/**
 * Memory boost over the clean engine's process part: finds the running apps that can be stopped
 * and stops them (ActivityManager.killBackgroundProcesses), off the main thread. Results come on
 * the main thread.
 */
public final class BoostManager {

    public interface ScanListener {
        /** Apps found so far. */
        void onScanProgress(long count);

        void onScanFinished(BoostAction result);
    }

    public interface BoostListener {
        /** freedBytes: the memory the stopped apps held; percent: that share of the device's memory. */
        void onBoostFinished(long freedBytes, int stoppedCount, float percent);
    }

    /** A running scan; cancelScan drops its result. */
    public static final class ScanTask {
        volatile boolean cancelled;

        public void cancelScan() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    private static BoostManager instance;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "boost");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The scan in progress, or null. */
    public ScanTask processClearHelper;

    public static synchronized BoostManager getInstance() {
        if (instance == null) {
            instance = new BoostManager();
        }
        return instance;
    }

    /** Scans the running apps; kept: packages the user keeps out of the boost. */
    public ScanTask startScan(Context context, Set<String> kept, ScanListener listener) {
        IProcessClear engine = ClearSDKUtils.getProcessClearImpl(context);
        ScanTask task = new ScanTask();
        processClearHelper = task;
        worker.execute(() -> {
            List<AppPackageInfo> found = new ArrayList<>();
            for (AppPackageInfo app : engine.scan()) {
                if (task.cancelled) break;
                if (kept != null && kept.contains(app.packageName)) continue;
                found.add(app);
                long n = found.size();
                main.post(() -> {
                    if (!task.cancelled) listener.onScanProgress(n);
                });
            }
            BoostAction result = new BoostAction(found);
            main.post(() -> {
                if (processClearHelper == task) processClearHelper = null;
                if (!task.cancelled) listener.onScanFinished(result);
            });
        });
        return task;
    }

    /** Stops the apps. */
    public void boost(Context context, List<AppPackageInfo> apps, BoostListener listener) {
        IProcessClear engine = ClearSDKUtils.getProcessClearImpl(context);
        List<AppPackageInfo> targets = new ArrayList<>(apps);
        worker.execute(() -> {
            long freed = engine.clear(targets);
            float percent = percentOfMemory(context, freed);
            main.post(() -> listener.onBoostFinished(freed, targets.size(), percent));
        });
    }

    static float percentOfMemory(Context context, long bytes) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) am.getMemoryInfo(info);
        return info.totalMem > 0 ? bytes * 100f / info.totalMem : 0f;
    }
}
