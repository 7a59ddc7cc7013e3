package analytics.device;

import org.json.JSONException;

/**
 * A tracker task the runner repeats: after a success it runs again nextInterval() later, after a
 * failure it waits the next of its retry intervals. Setting stopped ends it.
 */
public abstract class ConfigTask {

    public final ApplogRunner runner;
    public volatile boolean stopped;
    /* When the task is due next (System.currentTimeMillis). */
    public long nextTime;
    private int failures;

    public ConfigTask(ApplogRunner runner) {
        this(runner, 0L);
    }

    /* lastTime: when the task last succeeded; it is due one interval later. */
    public ConfigTask(ApplogRunner runner, long lastTime) {
        this.runner = runner;
        this.nextTime = lastTime > 0 ? lastTime + nextInterval() : 0L;
    }

    public abstract String getName();

    public abstract boolean doWork() throws JSONException;

    public abstract long nextInterval();

    public abstract long[] getRetryIntervals();

    public abstract void onFinish();

    /** Runs the task if it is due; gives the time it is due next, or -1 once it has stopped. */
    public final long runIfDue(long now) {
        if (stopped) {
            return -1L;
        }
        if (now >= nextTime) {
            boolean ok;
            try {
                ok = doWork();
            } catch (Throwable e) {
                AppLogger.logError(getName() + " failed", e);
                ok = false;
            }
            if (ok) {
                failures = 0;
                nextTime = now + nextInterval();
            } else {
                long[] waits = getRetryIntervals();
                nextTime = now + waits[Math.min(failures, waits.length - 1)];
                failures++;
            }
            if (stopped) {
                onFinish();
                return -1L;
            }
        }
        return nextTime;
    }
}
