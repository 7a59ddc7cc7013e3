/*
 * Reacts to WebView download requests. A URL ending in .apk becomes an ApkInfo, either reused from
 * ApkDownloadMgr or built fresh, and is stored on the activity. It is then downloaded through
 * startApkDownload, or a confirmation bar is shown first when off wifi. Other downloads need
 * storage permission; when it is missing, the URL and MIME type are stored on the activity before
 * permission request 10029 is made.
 */
package app.ui.listeners;

import android.webkit.DownloadListener;

import androidx.core.app.ActivityCompat;

import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;
import com.talrobex.function.download.mgr.ApkDownloadMgr;

import apk.ApkInfo;
import network.NetworkUtils;
import permission.StorageUtil;
import text.SizeFormatter;

public final class BrowserDownloadListener implements DownloadListener {
    public final TalrobexBrowserActivity activity;

    public BrowserDownloadListener(TalrobexBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (url.endsWith(".apk")) {
            String appUrl = url.replace(".apk", "");
            String attachmentName = appUrl.substring(appUrl.lastIndexOf("/") + 1);
            String packageName = appUrl.replace("/", "").replace(":", "").replace(".", "");
            this.activity.apkInfo = ApkDownloadMgr.getInstance().getDownloadItem(packageName);
            if (this.activity.apkInfo == null) {
                // A fresh item takes the file name from the URL, an empty description, source 3
                // and contentLength formatted as size text.
                this.activity.apkInfo = new ApkInfo("", packageName, url, 33);
                this.activity.apkInfo.fileName = attachmentName;
                this.activity.apkInfo.description = "";
                this.activity.apkInfo.sizeText = SizeFormatter.format(contentLength);
                this.activity.apkInfo.source = 3;
            }
            // Off wifi, ask for confirmation unless the item is in state 1 or 3
            if (!NetworkUtils.isWifi()) {
                int state = this.activity.apkInfo.state;
                if (state != 1 && state != 3) {
                    // The bar's confirm and cancel listeners decide later whether the download
                    // starts, so nothing downloads here.
                    this.activity.naviBar.show();
                    return;
                }
            }
            TalrobexBrowserActivity.startApkDownload(this.activity);
        } else if (!StorageUtil.hasStoragePermission(this.activity)) {
            // The URL and MIME type are kept on the activity because the permission request
            // returns asynchronously and these arguments would otherwise be lost.
            this.activity.downloadUrl = url;
            this.activity.mimeType = mimeType;
            ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10029);
        } else {
            int resultCode = TalrobexBrowserActivity.RESULT_CODE_DEFAULT;
            this.activity.startDownload(url, mimeType);
        }
    }
}
