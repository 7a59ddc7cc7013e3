package feature;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Result launchers handed to the VIP check by the photo and video clean screens. None is
 * registered, so the VIP page is started plainly.
 */
public final class VipFunctions {

    public static ActivityResultLauncher<Intent> CLEAN;

    private VipFunctions() {
    }
}
