package guide;

import prefs.PrefStore;

/**
 * Whether the first-run guide (clean, then speed-up, then cooling) has already led the user to
 * cooling; after that the result page offers no more cooling guides.
 */
public final class GuideStateChecker {

    static final String KEY = "sp_global_guide_cooling_done";

    private GuideStateChecker() {
    }

    public static boolean check() {
        return PrefStore.getBoolean(KEY, false, null);
    }

    public static void markDone() {
        PrefStore.putBoolean(KEY, true, null);
    }
}
