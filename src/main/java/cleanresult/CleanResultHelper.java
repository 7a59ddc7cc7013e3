package cleanresult;

import prefs.PrefStore;

/**
 * Bookkeeping of the fast junk scans (read by the home clean card).
 */
public final class CleanResultHelper {
    private CleanResultHelper() {
    }

    /** A fast scan just ended: stamps it, as the home card's own scan does. */
    public static void onScanFinished() {
        PrefStore.putLong("key_last_trash_fast_scan_time", System.currentTimeMillis(), "sp_clean_a");
    }
}
