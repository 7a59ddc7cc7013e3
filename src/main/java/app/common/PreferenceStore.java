/*
 * Opens SharedPreferences files by name and caches each instance so later lookups reuse it, with
 * string read and write helpers on top. A null or empty name falls back to the package's default
 * preferences file. Every access needs CoroutineUtils.appContext to be set first.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public final class PreferenceStore {

    public static final HashMap<String, SharedPreferences> preferencesCache = new HashMap<>();

    public static SharedPreferences getPreferences(String name) {
        Context context = CoroutineUtils.appContext;
        SharedPreferences pref;

        if (!TextUtils.isEmpty(name)) {
            // Lookup and insert happen under one lock on the cache, so concurrent callers share
            // one instance per name.
            synchronized (preferencesCache) {
                pref = preferencesCache.get(name);
                if (pref == null) {
                    pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                    preferencesCache.put(name, pref);
                }
            }
        } else {
            synchronized (preferencesCache) {
                // A null or empty name (TextUtils.isEmpty covers both) maps to
                // "<package>_preferences", which is cached like any other name.
                String key = context.getPackageName() + "_preferences";
                pref = preferencesCache.get(key);
                if (pref == null) {
                    pref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
                    preferencesCache.put(key, pref);
                }
            }
        }
        return pref;
    }

    public static String getString2(String key, String defValue, String prefsName) {
        // Returns defValue when the key is absent.
        return getPreferences(prefsName).getString(key, defValue);
    }

    public static void putString(String key, String value, String prefsName) {
        SharedPreferences.Editor editor = getPreferences(prefsName).edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk asynchronously, so a read straight after
        // sees the new value.
        editor.apply();
    }
}
