package feature;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Result launchers handed to the VIP check per feature. None is registered for the speed test,
 * so its VIP page is started plainly.
 */
public final class FeatureKeys {

    public static ActivityResultLauncher<Intent> speedTest;

    private FeatureKeys() {
    }
}
