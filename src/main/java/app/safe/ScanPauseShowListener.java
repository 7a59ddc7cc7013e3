/*
 * Shared stateless listener that records a "scan_pause_show" event under "safe" each time the
 * dialog it is set on is shown. The single static instance serves every such dialog.
 */
package app.safe;

import android.content.DialogInterface;

import com.galneto.cleaner.business.safe.SafeScanDetailsActivity;

import stats.Analytics;

public final class ScanPauseShowListener implements DialogInterface.OnShowListener {
    public static final ScanPauseShowListener instance = new ScanPauseShowListener();

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int unused = SafeScanDetailsActivity.scanMode;
        Analytics.get().event("safe", "scan_pause_show");
    }
}
