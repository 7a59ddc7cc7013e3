/*
 * Load callback for the Wi-Fi activity's second ad. Success stores the ad in secondAd, which
 * BaseWifiAdListener checks when a reward video closes. Failure only logs, leaving secondAd as it
 * was.
 */
package app.safe;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.safe.BaseWifiActivity;

import admodel.AdData;
import app.ad.callback.AdListener;
import logging.Logger;

public final class SecondAdListener implements AdListener {

    public final BaseWifiActivity activity;

    public SecondAdListener(BaseWifiActivity baseWifiActivity) {
        this.activity = baseWifiActivity;
    }

    @Override
    public final void onAdReady(@NonNull AdData adData) {
        Logger.debug("BaseWifiActivity", "第二个广告加载成功");
        this.activity.secondAd = adData;
    }

    @Override
    public final void onEventError(int i, @NonNull String str) {
        Logger.debug("BaseWifiActivity", "第二个广告加载失败");
    }
}
