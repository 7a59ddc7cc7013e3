/*
 * Receives the result of the first splash ad request built in AdTaskRunnable. A ready ad is stored
 * on the activity as firstSplashAd. On both success and error the countdown is finished, so the
 * page does not wait out the full countdown.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.galneto.cleaner.SplashActivity;

import app.ad.callback.AdListener;
import admodel.AdData;
import logging.Logger;

public final class SplashAdListener2 implements AdListener {
    public final SplashActivity activity;

    public SplashAdListener2(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onAdReady(@NonNull AdData adData) {
        Logger.debug("splash_page", "开屏广告加载成功, isFirst? true");
        SplashActivity splashActivity = this.activity;
        splashActivity.firstSplashAd = adData;
        splashActivity.animatorView.finishCountdown();
    }

    @Override
    public final void onEventError(int i, @NonNull String str) {
        Logger.warn("splash_page", "splash load failed, isFirst? true");
        this.activity.animatorView.finishCountdown();
    }
}
