package analytics.device;

/** A task the runner repeats at a fixed interval, whether the last run worked or not. */
public abstract class PeriodicWorker extends ConfigTask {

    public PeriodicWorker(ApplogRunner runner) {
        super(runner);
    }

    public abstract long getIntervalMillis();

    /* Room for the timings of the last runs. */
    public abstract long[] getBuffer();

    public abstract void reset();

    public abstract boolean syncData();

    @Override
    public final boolean doWork() {
        return syncData();
    }

    @Override
    public final long nextInterval() {
        return getIntervalMillis();
    }

    @Override
    public final long[] getRetryIntervals() {
        return new long[]{getIntervalMillis()};
    }

    @Override
    public final void onFinish() {
        reset();
    }
}
