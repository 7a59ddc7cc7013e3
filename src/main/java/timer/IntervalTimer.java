package timer;

import task.EventBus;

/**
 * Runs a task on the main thread every period until stopped. The first run comes one period
 * after start; starting again restarts the wait.
 */
public final class IntervalTimer {

    public final long period;
    public final Runnable task;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (IntervalTimer.this) {
                if (!running) {
                    return;
                }
                EventBus.postDelayed(this, period);
            }
            task.run();
        }
    };

    public IntervalTimer(long period, Runnable task) {
        this.period = period;
        this.task = task;
    }

    public synchronized void start() {
        EventBus.remove(tick);
        running = true;
        EventBus.postDelayed(tick, period);
    }

    public synchronized void stop() {
        running = false;
        EventBus.remove(tick);
    }
}
