package m4;

import prefs.PrefStore;

/**
 * Whether the install-package clean asks for confirmation instead of the reward video
 * (switched on by the "apk_clean_confirm" setting).
 */
public final class FeatureGate {
    public static final String KEY = "apk_clean_confirm";

    private FeatureGate() {
    }

    public static boolean isEnabled() {
        return PrefStore.getBoolean(KEY, false, null);
    }
}
