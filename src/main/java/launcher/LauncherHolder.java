package launcher;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * The result launcher power saving hands to the VIP check. None is registered, so the VIP page is
 * started plainly.
 */
public final class LauncherHolder {

    public static ActivityResultLauncher<Intent> launcher;

    private LauncherHolder() {
    }
}
