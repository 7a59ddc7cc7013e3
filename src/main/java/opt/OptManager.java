package opt;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import boost.SpeedBooster;
import prefs.PrefStore;
import usage.CoolingDelay;

/**
 * One-key power saving: stops the background apps that drain the battery, one after another,
 * telling the listener about each. The scene is the result page type the run counts as (16).
 */
public final class OptManager {

    public interface Listener {
        void onStart(int total);

        void onAppStopped(int index, int total, CharSequence appName);

        void onDone(int stopped);
    }

    private static final OptManager INSTANCE = new OptManager();

    public int scene = 16;

    public static OptManager getInstance() {
        return INSTANCE;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    /** Runs on the calling thread; stepMillis paces the steps so the page can show them. */
    public int optimize(Context context, long stepMillis, Listener listener) {
        PackageManager pm = context.getPackageManager();
        List<String> packages = new ArrayList<>(SpeedBooster.findBackgroundPackages(context));
        listener.onStart(packages.size());
        int stopped = 0;
        for (int i = 0; i < packages.size(); i++) {
            String pkg = packages.get(i);
            CharSequence name = pkg;
            try {
                name = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            stopped += SpeedBooster.stopPackages(context, java.util.Collections.singleton(pkg)).killedCount;
            listener.onAppStopped(i + 1, packages.size(), name);
            if (stepMillis > 0) {
                try {
                    Thread.sleep(stepMillis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        CoolingDelay.record(scene);
        PrefStore.putLong("last_power_saving_time", System.currentTimeMillis(), null);
        listener.onDone(stopped);
        return stopped;
    }
}
