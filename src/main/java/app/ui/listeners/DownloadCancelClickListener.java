/*
 * Cancel button of the off-wifi download confirmation bar. It only dismisses the bar and leaves
 * the ApkInfo already stored on the browser activity in place.
 */
package app.ui.listeners;

import android.view.View;

import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;

public final class DownloadCancelClickListener implements View.OnClickListener {
    public final TalrobexBrowserActivity activity;

    public DownloadCancelClickListener(TalrobexBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.naviBar.dismiss();
    }
}
