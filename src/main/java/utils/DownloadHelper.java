package utils;

import java.io.File;

import app.common.CoroutineUtils;

/** The folder the app's APK downloads go into (external app files, "download"). */
public final class DownloadHelper {

    public static File downloadDir;

    private DownloadHelper() {
    }

    public static void init() {
        File base = CoroutineUtils.appInstance.getExternalFilesDir(null);
        if (base == null) {
            base = CoroutineUtils.appInstance.getFilesDir();
        }
        File dir = new File(base, "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        downloadDir = dir;
    }
}
