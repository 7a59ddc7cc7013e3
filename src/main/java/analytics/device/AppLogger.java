package analytics.device;

import android.util.Log;

/**
 * @see LogSink
 */
public final class AppLogger {

    /**
     * The first digit '5' is at least '4', so this is always 15029689.
     */
    public static final int sdkVersion = String.valueOf(5030090).charAt(0) >= '4' ? 15029689 : 5030090;

    /**
     * Whether we need more debug info.
     */
    public static boolean debugEnabled = false;

    public static LogSink logger;

    /**
     * Log an error message.
     */
    public static void logError(String text, Throwable tr) {
        // A set logger receives text and tr. Without one, output appears only in debug mode.
        if (logger != null) {
            logger.log(text, tr);
        } else {
            if (debugEnabled) {
                Log.d("AppLog", text, tr);
            }
        }
    }

    /**
     * Log an informational message, under the same rules as logError.
     */
    public static void log(String text, Throwable tr) {
        if (logger != null) {
            logger.log(text, tr);
        } else if (debugEnabled) {
            Log.i("AppLog", text, tr);
        }
    }
}
