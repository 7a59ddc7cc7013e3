package util;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date keys of the ad statistics tables, and the storage root.
 */
public final class AdUtil {
    private AdUtil() {
    }

    /** The local calendar day of a wall-clock time, as yyyy-MM-dd. */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    /** The device's shared storage root, where reports and feature scans look. */
    public static File getStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    /** The key=value pairs after the first '?' of a link (values left encoded); empty if none. */
    public static Map<String, String> parseParams(String link) {
        HashMap<String, String> params = new HashMap<>();
        int q = link == null ? -1 : link.indexOf('?');
        if (q < 0) {
            return params;
        }
        for (String pair : link.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
