/*
 * Confirm button of the download bar shown off wifi. It starts the APK download through
 * startApkDownload for the activity, then dismisses the bar.
 */
package app.ui.listeners;

import android.view.View;

import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;

public final class DownloadConfirmClickListener implements View.OnClickListener {
    public final TalrobexBrowserActivity activity;

    public DownloadConfirmClickListener(TalrobexBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TalrobexBrowserActivity.startApkDownload(this.activity);
        this.activity.naviBar.dismiss();
    }
}
