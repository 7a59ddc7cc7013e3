package utils;

import java.io.File;

import app.common.CoroutineUtils;

/** The folder the app's APK downloads go into (external app files, "apk", as ApkDownloadMgr uses). */
public final class DownloadHelper {

    public static File downloadDir;

    private DownloadHelper() {
    }

    public static void init() {
        File dir = CoroutineUtils.appInstance.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(CoroutineUtils.appInstance.getFilesDir(), "apk");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        downloadDir = dir;
    }
}
