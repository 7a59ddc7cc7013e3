package user;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * The result launcher the message box hands to the VIP check. None is registered, so the VIP page
 * is started plainly.
 */
public final class UserSession {

    public static ActivityResultLauncher<Intent> resultLauncher;

    private UserSession() {
    }
}
