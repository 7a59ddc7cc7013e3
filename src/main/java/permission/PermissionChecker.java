package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import androidx.core.content.ContextCompat;

/**
 * Whether the clean pages may read and delete files on shared storage.
 */
public final class PermissionChecker {
    /** Told when the all-files access asked for by {@link #checkAndRequest()} came back granted. */
    public interface Listener {
        void onPermissionGranted();
    }

    public Activity activity;
    public Listener listener;
    /** The system page for all-files access is open. */
    public boolean requesting;

    /** A checker for a page that asks for all-files access itself. */
    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * On Android 11+ without all-files access: opens the system page and returns true. Otherwise
     * false (below Android 11 the page asks for the runtime permissions itself).
     */
    public boolean checkAndRequest() {
        if (Build.VERSION.SDK_INT < 30 || hasPermissions(activity)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (RuntimeException e) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
        requesting = true;
        return true;
    }

    /** From the page's onResume: back from the system page. */
    public void resume() {
        if (requesting && hasPermissions(activity)) {
            requesting = false;
            if (listener != null) {
                listener.onPermissionGranted();
            }
        }
    }

    /** The runtime permissions asked for below Android 11. */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** All-files access on Android 11+, the storage permissions before that. */
    public static boolean hasPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            // As Environment.isExternalStorageManager() decides, for this app's own uid.
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    Process.myUid(), context.getPackageName());
            if (mode != AppOpsManager.MODE_DEFAULT) {
                return mode == AppOpsManager.MODE_ALLOWED;
            }
            return ContextCompat.checkSelfPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
        for (String p : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAllPermissions(Context context) {
        return hasPermissions(context);
    }
}
