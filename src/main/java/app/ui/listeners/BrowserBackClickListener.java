/*
 * Back button of the in-app browser: moves the WebView back through its history while it can, and
 * finishes the browser activity once nothing is left to go back to.
 */
package app.ui.listeners;

import android.view.View;

import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;

public final class BrowserBackClickListener implements View.OnClickListener {
    public final TalrobexBrowserActivity activity;

    public BrowserBackClickListener(TalrobexBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TalrobexBrowserActivity activity = this.activity;
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
