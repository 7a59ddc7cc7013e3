package app.util;

import java.util.Locale;

/**
 * Time and size texts. Creating one (the clean SDK's set-up does) marks the SDK as initialised.
 */
public final class TimeFormatter {

    public static volatile boolean initialized;

    public TimeFormatter() {
        initialized = true;
    }

    /** A time part as two digits: 5 gives "05". */
    public static String format(long value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    public static String pad(long value) {
        return format(value);
    }

    /** A size in bytes as text, e.g. 1536 gives "1.5KB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.CHINA, "%.1f%s", value, units[unit]);
    }
}
