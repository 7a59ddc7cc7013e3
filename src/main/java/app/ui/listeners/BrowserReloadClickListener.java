/*
 * Retry button of the in-app browser. It resets the page flags, shows the loading hint with an
 * empty title, and schedules the activity's timeoutTask, so a load that never finishes is still
 * caught.
 */
package app.ui.listeners;

import android.view.View;

import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;
import com.talrobex.framework.view.HintView;

import network.NetworkUtils;
import task.EventBus;

public final class BrowserReloadClickListener implements View.OnClickListener {
    public final TalrobexBrowserActivity activity;

    public BrowserReloadClickListener(TalrobexBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.hintView.setVisibility(View.VISIBLE);
        this.activity.titleView.setText("");
        this.activity.hintView.setState(HintView.State.LOADING);
        // Clearing both flags lets the next onPageFinished in BrowserWebViewClient set the title
        // and hide the hint again.
        this.activity.isLoaded = false;
        this.activity.timedOut = false;
        // Online, the page gets 10 seconds before timeoutTask runs. Offline, no load is tried and
        // the task runs after 0.5 seconds.
        if (NetworkUtils.isConnected()) {
            this.activity.webView.loadUrl(this.activity.url);
            EventBus.postDelayed(this.activity.timeoutTask, 10000L);
        } else {
            EventBus.postDelayed(this.activity.timeoutTask, 500L);
        }
    }
}
