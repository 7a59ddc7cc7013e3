package app.safe;

import scandata.AppInfoItem;

/** Follows the installed-app safety scan (AppInfoRegistry); called on the main thread. */
public interface ScanProgressListener {
    void onScanStart();

    void onScanProgress(AppInfoItem appInfoItem);

    void onScanFinish();
}
