package app.ui.listeners;

import android.view.View;

import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;
import com.talrobex.framework.view.HintView;

import network.NetworkUtils;
import thread.UiTasks;

public final class BrowserReloadClickListener implements View.OnClickListener {
    public final TalrobexBrowserActivity activity;

    public BrowserReloadClickListener(TalrobexBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.hintView.setVisibility(View.VISIBLE);
        this.activity.titleView.setText("");
        this.activity.hintView.showState(HintView.State.LOADING);
        this.activity.isLoaded = false;
        this.activity.timedOut = false;
        if (NetworkUtils.isConnected()) {
            this.activity.webView.loadUrl(this.activity.url);
            UiTasks.postDelayed(this.activity.timeoutTask, 10000L);
        } else {
            UiTasks.postDelayed(this.activity.timeoutTask, 500L);
        }
    }
}
