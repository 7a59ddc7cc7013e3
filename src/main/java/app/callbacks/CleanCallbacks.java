package app.callbacks;

import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.CoroutineUtils;

/**
 * Notes files that left the install-package list (deleted or no longer needed): keeps the last
 * paths and tells the media store about removed files so galleries and pickers drop them.
 */
public final class CleanCallbacks {
    public static final int MAX = 50;
    public static final List<String> recent = new ArrayList<>();

    private CleanCallbacks() {
    }

    public static synchronized void record(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        recent.add(0, path);
        while (recent.size() > MAX) {
            recent.remove(recent.size() - 1);
        }
        if (!new File(path).exists() && CoroutineUtils.appInstance != null) {
            MediaScannerConnection.scanFile(CoroutineUtils.appInstance, new String[]{path}, null, null);
        }
    }
}
