package app.cooling2;

import com.galneto.cleaner.business.clean.cooling.CoolingAppManager;

import java.util.Timer;

/**
 * Runs AutoCoolingTask every five minutes while the app runs (the task does nothing while the
 * auto-cooling switch is off). Started once by the app's start-up.
 */
public final class AutoCoolingScheduler {
    public static final long INTERVAL_MS = 5 * 60 * 1000L;
    private static Timer timer;

    private AutoCoolingScheduler() {
    }

    public static synchronized void start() {
        if (timer != null) {
            return;
        }
        timer = new Timer("auto-cooling", true);
        timer.schedule(new AutoCoolingTask(CoolingAppManager.getInstance()), INTERVAL_MS, INTERVAL_MS);
    }

    public static synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
