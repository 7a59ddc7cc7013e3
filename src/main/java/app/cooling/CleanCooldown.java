/*
 * Cooldown lengths for cleaning actions, checked against timestamps saved in the "sp_clean_a"
 * preference store. markFastTrashTime writes the timestamp that isFastTrashCooling later compares
 * with the current time.
 */
package app.cooling;

import java.util.concurrent.TimeUnit;

import prefs.PrefStore;

public final class CleanCooldown {
    public static final long coolingIntervalMillis = TimeUnit.MINUTES.toMillis(10);
    public static final long shortCoolingMillis = TimeUnit.MINUTES.toMillis(5);
    public static final long fastTrashCoolingMillis = TimeUnit.MINUTES.toMillis(10);
    public static final long fastScanCoolingMillis = TimeUnit.MINUTES.toMillis(2);
    public static final int defaultMode = 0;

    public static boolean isRecentlyCooled() {
        // Math.abs makes a saved time that lies in the future count as recent too. With nothing
        // saved, the default of 0 gives a huge gap, so the result is false.
        return Math.abs(System.currentTimeMillis() - PrefStore.getLong("last_cooling_time", 0L, "sp_clean_a")) < shortCoolingMillis;
    }

    public static boolean isFastTrashCooling() {
        return Math.abs(System.currentTimeMillis() - PrefStore.getLong("key_last_trash_fast_time", 0L, "sp_clean_a"))
                < fastTrashCoolingMillis;
    }

    public static void markFastTrashTime() {
        PrefStore.putLong("key_last_trash_fast_time", System.currentTimeMillis(), "sp_clean_a");
    }
}
