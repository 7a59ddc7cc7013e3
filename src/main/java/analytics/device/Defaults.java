package analytics.device;

/** Retry waits of the tracker's tasks, in ms: later failures wait longer, the last wait repeats. */
public final class Defaults {

    public static final long[] intervals = {10_000L, 30_000L, 60_000L, 5 * 60_000L, 30 * 60_000L};

    public static final long[] retryIntervals = {30_000L, 60_000L, 5 * 60_000L, 30 * 60_000L, 60 * 60_000L};

    private Defaults() {
    }
}
