package policy;

import java.util.HashSet;
import java.util.Set;

import prefs.PrefStore;

/**
 * Downloads the user already agreed to over Wi-Fi: a URL confirmed once in the download dialog
 * starts directly the next time.
 */
public final class DownloadPolicy {

    private static final String FILE = "download_policy";

    private DownloadPolicy() {
    }

    public static boolean isInstalled(String url) {
        return url != null && PrefStore.getBoolean(url, false, FILE);
    }

    public static void allow(String url) {
        if (url != null) {
            PrefStore.putBoolean(url, true, FILE);
        }
    }
}
