/*
 * Callback for the second ad request of TabSwitchAdManager. Success passes the ad to
 * handleAdLoaded with false for the second slot; failure is only logged.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.ui.TabSwitchAdManager;
import app.ad.callback.AdListener;
import admodel.AdData;
import logging.Logger;

public final class SecondAdLoadListener implements AdListener {
    public final TabSwitchAdManager manager;

    public SecondAdLoadListener(TabSwitchAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onEventError(int errorCode, @NonNull String message) {
        // Unlike the first-ad listener, neither callback here touches isAdLoading.
        Logger.d("tab_switch_key", "TabSwitchAdTrigger 第二个广告加载失败");
    }

    @Override
    public final void onAdReady(@NonNull AdData ad) {
        Logger.d("tab_switch_key", "第二个广告加载成功: " + ad.codeId);
        TabSwitchAdManager.handleAdLoaded(this.manager, ad, false);
    }
}
