package util;

import android.content.SharedPreferences;

/**
 * Small helpers of the device-id code: a StringBuilder to append to, and one-value preference
 * writes.
 */
public final class CoroutineDelay {

    private CoroutineDelay() {
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void savePref(SharedPreferences prefs, String key, String value) {
        putString(prefs, key, value);
    }
}
