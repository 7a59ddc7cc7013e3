package n3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

/**
 * All-files access (Android 11 and later) for pages that read the whole storage. When it is
 * missing, {@link #checkAndRequest()} opens the system page and {@link #resume()} tells the
 * listener once the user granted it.
 */
public final class PermissionChecker {
    public interface Listener {
        void onPermissionGranted();
    }

    public final Activity activity;
    public Listener listener;
    /** The system page is open. */
    public boolean requesting;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public static boolean needsAllFilesAccess() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager();
    }

    /** True when it opened the system page; false when nothing is needed beyond runtime permissions. */
    public boolean checkAndRequest() {
        if (!needsAllFilesAccess()) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
        requesting = true;
        return true;
    }

    /** From the page's onResume: back from the system page. */
    public void resume() {
        if (!requesting) {
            return;
        }
        if (!needsAllFilesAccess()) {
            requesting = false;
            if (listener != null) {
                listener.onPermissionGranted();
            }
        }
    }
}
