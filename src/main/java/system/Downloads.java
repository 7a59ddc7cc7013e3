package system;

import com.talrobex.function.download.mgr.ApkDownloadMgr;

import apk.ApkInfo;

/** Whether the app's downloader already finished an app's APK. */
public final class Downloads {

    private Downloads() {
    }

    public static boolean isDownloaded(String packageName) {
        ApkInfo info = packageName == null ? null : ApkDownloadMgr.getInstance().getDownloadItem(packageName);
        return info != null && info.state == ApkInfo.STATE_COMPLETED;
    }
}
