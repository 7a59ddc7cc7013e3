// Stands in for the 360 clean SDK's FormatUtils (byte sizes as text).
package clear.sdk.api.utils;

import java.util.Locale;

public final class FormatUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FormatUtils() {
    }

    /** e.g. 1536 gives "1.50KB", 0 or less gives "0B". */
    public static String formatTrashSize(long size) {
        String[] parts = getFormatSizeSource(size);
        return parts[0] + parts[1];
    }

    /** The number and the unit apart: {"1.50", "KB"}. */
    public static String[] getFormatSizeSource(long size) {
        if (size <= 0) {
            return new String[]{"0", "B"};
        }
        double v = size;
        int u = 0;
        while (v >= 1024 && u < UNITS.length - 1) {
            v /= 1024;
            u++;
        }
        String num = u == 0 ? String.valueOf(size)
                : String.format(Locale.US, v >= 100 ? "%.0f" : v >= 10 ? "%.1f" : "%.2f", v);
        return new String[]{num, UNITS[u]};
    }
}
