package opt;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import boost.SpeedBooster;
import clear.sdk.api.i.processclear.AppPackageInfo;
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
        List<AppPackageInfo> apps = SpeedBooster.findBackgroundApps(context);
        listener.onStart(apps.size());
        int stopped = 0;
        for (int i = 0; i < apps.size(); i++) {
            AppPackageInfo app = apps.get(i);
            stopped += SpeedBooster.stopApps(context, Collections.singletonList(app)).killedCount;
            listener.onAppStopped(i + 1, apps.size(), app.appName == null ? app.packageName : app.appName);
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
