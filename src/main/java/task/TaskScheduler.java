package task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.CoroutineUtils;
import clear.sdk.api.ClearSDKUtils;
import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.processclear.IProcessClear;
import prefs.PrefStore;

/**
 * Runs the app's background jobs off the main thread.
 */
public final class TaskScheduler {

    public interface CoolingListener {
        /** On the main thread; stopped: the apps stopped. */
        void onAutoCoolingFinished(List<String> stopped);
    }

    private static TaskScheduler instance;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "task-scheduler");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    /**
     * Cools the phone: stops the running apps other than the kept packages, and stamps the cooling
     * time (as a manual cooling does).
     */
    public void startAutoCooling(CoolingListener listener, List<String> kept) {
        Context context = CoroutineUtils.appInstance;
        Set<String> keep = new HashSet<>(kept);
        worker.execute(() -> {
            IProcessClear engine = ClearSDKUtils.getProcessClearImpl(context);
            List<AppPackageInfo> targets = new ArrayList<>();
            for (AppPackageInfo app : engine.scan()) {
                if (!keep.contains(app.packageName)) targets.add(app);
            }
            engine.clear(targets);
            PrefStore.putLong("last_cooling_time", System.currentTimeMillis(), "sp_clean_a");
            List<String> stopped = new ArrayList<>();
            for (AppPackageInfo app : targets) stopped.add(app.packageName);
            if (listener != null) {
                main.post(() -> listener.onAutoCoolingFinished(stopped));
            }
        });
    }
}
