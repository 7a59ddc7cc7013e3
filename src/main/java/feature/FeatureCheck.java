package feature;

import android.os.Environment;

/**
 * Whether the storage junk scan can run on this device (the shared storage is mounted).
 */
public final class FeatureCheck {

    private FeatureCheck() {
    }

    public static boolean isEnabled() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
