/*
 * Load callback for the popup's first post ad. On success it logs and stores the ad in
 * firstPostAd. On failure it logs the error message and leaves firstPostAd unchanged.
 */
package app.safe;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.safe.DangerAppPopupActivity;

import admodel.AdData;
import app.ad.callback.AdListener;
import logging.Logger;

public final class FirstBackupAdCallback implements AdListener {

    public final DangerAppPopupActivity activity;

    public FirstBackupAdCallback(DangerAppPopupActivity dangerAppPopupActivity) {
        this.activity = dangerAppPopupActivity;
    }

    @Override
    public final void onAdReady(@NonNull AdData adData) {
        Logger.debug("DangerAppPopupActivityAd", "第一个后置加载成功");
        this.activity.firstPostAd = adData;
    }

    @Override
    public final void onEventError(int i, @NonNull String str) {
        Logger.debug("DangerAppPopupActivityAd", aegon.chrome.base.task.DebugLogText.concat("第一个后置加载失败 ", str));
    }
}
