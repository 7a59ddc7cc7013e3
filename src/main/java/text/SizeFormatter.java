package text;

import java.util.Locale;

/**
 * Byte counts as short text: 512B, 3.4KB, 12.3MB, 1.20GB (1024-based units).
 */
public final class SizeFormatter {

    private static final long KB = 1024L;
    private static final long MB = KB * 1024L;
    private static final long GB = MB * 1024L;

    private SizeFormatter() {
    }

    public static String format(long bytes) {
        if (bytes < 0) {
            bytes = 0;
        }
        if (bytes < KB) {
            return bytes + "B";
        }
        if (bytes < MB) {
            return String.format(Locale.US, "%.1fKB", bytes / (double) KB);
        }
        if (bytes < GB) {
            return String.format(Locale.US, "%.1fMB", bytes / (double) MB);
        }
        return formatGb(bytes);
    }

    public static String formatSize(long bytes) {
        return format(bytes);
    }

    public static String formatGb(long bytes) {
        return String.format(Locale.US, "%.2fGB", Math.max(bytes, 0) / (double) GB);
    }
}
