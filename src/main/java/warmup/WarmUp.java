package warmup;

import app.common.PreferenceStore;
import prefs.PrefStore;
import task.EventBus;

/** Loads the app's main preference files on a worker once, so the first screens need not wait. */
public final class WarmUp {

    public static volatile boolean started;

    private WarmUp() {
    }

    public static void start() {
        if (started) {
            return;
        }
        started = true;
        EventBus.postWorker(new Runnable() {
            @Override
            public void run() {
                PreferenceStore.getPreferences(null);
                PrefStore.hasKey("installed", "app");
            }
        });
    }
}
