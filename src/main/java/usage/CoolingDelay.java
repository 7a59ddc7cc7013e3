package usage;

import prefs.PrefStore;

/**
 * How often and when each feature (by result page type: 4 notification clean, 5 boost, 6 cooling
 * ...) was last used, kept in the "feature_usage" preferences file. The function guide on the
 * result page reads it.
 */
public final class CoolingDelay {

    /** "Recently" for isUsedRecently: ten minutes. */
    public static final long RECENT_MS = 10 * 60 * 1000L;

    private static final String FILE = "feature_usage";

    private CoolingDelay() {
    }

    /** Counts one use of the feature now. */
    public static void record(int type) {
        PrefStore.putInt("use_count_" + type, getUseCount(type) + 1, FILE);
        PrefStore.putLong("use_time_" + type, System.currentTimeMillis(), FILE);
    }

    public static int getUseCount(int type) {
        return PrefStore.getInt("use_count_" + type, 0, FILE);
    }

    /** 0 when the feature was never used. */
    public static long getLastUseTime(int type) {
        return PrefStore.getLong("use_time_" + type, 0L, FILE);
    }

    public static boolean isUsedRecently(int type) {
        long last = getLastUseTime(type);
        return last != 0 && Math.abs(System.currentTimeMillis() - last) < RECENT_MS;
    }
}
