package helper;

import video.VideoClearHelper;

/**
 * Readies the shared engines for a new storage overview scan.
 */
public final class ScanHelper {
    private ScanHelper() {
    }

    /**
     * A video scan left running by an earlier visit would swallow this visit's request (the engine
     * ignores a scan while one runs), so it is stopped and a fresh engine takes its place.
     */
    public static void startScan() {
        VideoClearHelper.getInstance().renew();
    }
}
