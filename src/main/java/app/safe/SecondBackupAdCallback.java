/*
 * Load callback for the popup's second post ad. Success logs and stores the ad in secondPostAd,
 * which DangerPopupAdListener shows when the position-0 ad closes. Failure logs the error message
 * and leaves secondPostAd unchanged.
 */
package app.safe;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.safe.DangerAppPopupActivity;

import admodel.AdData;
import app.ad.callback.AdListener;
import logging.Logger;

public final class SecondBackupAdCallback implements AdListener {

    public final DangerAppPopupActivity activity;

    public SecondBackupAdCallback(DangerAppPopupActivity dangerAppPopupActivity) {
        this.activity = dangerAppPopupActivity;
    }

    @Override
    public final void onAdReady(@NonNull AdData adData) {
        Logger.debug("DangerAppPopupActivityAd", "第二个后置加载成功");
        this.activity.secondPostAd = adData;
    }

    @Override
    public final void onEventError(int i, @NonNull String str) {
        Logger.debug("DangerAppPopupActivityAd", aegon.chrome.base.task.DebugLogText.concat("第二个后置加载失败 ", str));
    }
}
