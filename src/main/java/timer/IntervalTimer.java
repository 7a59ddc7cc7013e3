package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every period ms from start() (first run one period later) until
 * stop(). Starting a running timer restarts its period.
 */
public final class IntervalTimer {

    private final int periodMs;
    private final Runnable task;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            handler.postDelayed(this, periodMs);
            task.run();
        }
    };

    public IntervalTimer(int periodMs, Runnable task) {
        this.periodMs = periodMs;
        this.task = task;
    }

    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, periodMs);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
