package sdkconfig;

import prefs.PrefStore;

/**
 * When the cached server configs were last invalidated (fresh install or upgrade): a config cached
 * before {@link #resetTime} is to be fetched again.
 */
public final class ConfigSync {

    public static volatile long resetTime;

    private ConfigSync() {
    }

    public static void init() {
        resetTime = PrefStore.getLong("config_sync_reset_time", 0L, "app");
    }

    public static void reset() {
        resetTime = System.currentTimeMillis();
        PrefStore.putLong("config_sync_reset_time", resetTime, "app");
    }
}
