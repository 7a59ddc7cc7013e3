package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

import app.common.CoroutineUtils;

/**
 * Static access to the app's SharedPreferences files. A null or empty file name means the
 * app's default preferences file (packageName_preferences).
 */
public final class PrefStore {

    private static final HashMap<String, SharedPreferences> files = new HashMap<>();
    /* The context the cached files belong to; another one (a new Application) starts a new cache. */
    private static Context owner;

    private PrefStore() {
    }

    private static SharedPreferences getPreferences(String fileName) {
        Context context = CoroutineUtils.appInstance;
        String name = TextUtils.isEmpty(fileName) ? context.getPackageName() + "_preferences" : fileName;
        synchronized (files) {
            if (owner != context) {
                files.clear();
                owner = context;
            }
            SharedPreferences prefs = files.get(name);
            if (prefs == null) {
                prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                files.put(name, prefs);
            }
            return prefs;
        }
    }

    public static boolean hasKey(String key, String fileName) {
        return getPreferences(fileName).contains(key);
    }

    public static boolean getBoolean(String key, String fileName) {
        return getBoolean(key, false, fileName);
    }

    public static boolean getBoolean(String key, boolean defValue, String fileName) {
        return getPreferences(fileName).getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue, String fileName) {
        return getPreferences(fileName).getInt(key, defValue);
    }

    public static long getLong(String key, long defValue, String fileName) {
        return getPreferences(fileName).getLong(key, defValue);
    }

    public static String getString(String key, String defValue, String fileName) {
        return getPreferences(fileName).getString(key, defValue);
    }

    /* SharedPreferences has no double; a value stored as any number or as text is read. */
    public static double getDouble(String key, double defValue, String fileName) {
        Object value = getPreferences(fileName).getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return defValue;
    }

    public static void putBoolean(String key, boolean value, String fileName) {
        getPreferences(fileName).edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value, String fileName) {
        getPreferences(fileName).edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value, String fileName) {
        getPreferences(fileName).edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value, String fileName) {
        getPreferences(fileName).edit().putString(key, value).apply();
    }

    public static void save(String key, String value, String fileName) {
        putString(key, value, fileName);
    }
}
