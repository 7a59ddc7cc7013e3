package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SharedPrefsHelper {
    /**
     * Every entry is written as a string into the named private preferences file. commit() is
     * synchronous and blocks until the write finishes.
     */
    public static void saveToPrefs(Context context, String prefName, Map<String, String> params) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            Set<String> keySet = params.keySet();

            Iterator<String> it = keySet.iterator();
            while (it.hasNext()) {
                String key = it.next();
                editor.putString(key, params.get(key));
            }

            editor.commit();
        }
    }
}
