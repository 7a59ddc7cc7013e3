package timing;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.CoroutineUtils;

/**
 * When each page was last entered (e.g. "last_clean_entry_time"), kept in its own preferences
 * file; the exit dialog reads them to pick which feature to offer.
 */
public final class CoroutineDelay {

    private static final String FILE = "entry_times";

    private CoroutineDelay() {
    }

    private static SharedPreferences prefs() {
        return CoroutineUtils.appInstance.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Stores the current time under key. */
    public static void recordTime(String key) {
        prefs().edit().putLong(key, System.currentTimeMillis()).apply();
    }

    public static void record(String key) {
        recordTime(key);
    }

    public static void putCurrentTime(String key) {
        recordTime(key);
    }

    public static void markTime(String key) {
        recordTime(key);
    }

    /** The time stored under key, or 0 when the page was never entered. */
    public static long getStoredTime(String key) {
        return prefs().getLong(key, 0L);
    }
}
