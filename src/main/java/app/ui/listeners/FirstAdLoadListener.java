/*
 * Callback for the first ad request of TabSwitchAdManager. Both outcomes clear the manager's
 * isAdLoading flag. On success, the ad goes to handleAdLoaded with true for the first slot.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.ui.TabSwitchAdManager;
import app.ad.callback.AdListener;
import admodel.AdData;
import logging.Logger;

public final class FirstAdLoadListener implements AdListener {
    public final TabSwitchAdManager manager;

    public FirstAdLoadListener(TabSwitchAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onEventError(int code, @NonNull String message) {
        Logger.d("tab_switch_key", "第一个广告加载失败");
        this.manager.isAdLoading = false;
    }

    @Override
    public final void onAdReady(@NonNull AdData ad) {
        // The flag is cleared before handleAdLoaded runs, so that call sees no load in progress.
        this.manager.isAdLoading = false;
        Logger.d("tab_switch_key", "第一个广告加载成功: " + ad.codeId);
        TabSwitchAdManager.handleAdLoaded(this.manager, ad, true);
    }
}
