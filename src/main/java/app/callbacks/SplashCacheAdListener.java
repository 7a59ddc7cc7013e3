/*
 * Handles the second splash ad load. If the activity has already moved to the next page, the ad
 * goes into the shared cache under splash_cache_ad; otherwise it is kept on the activity as
 * secondSplashAd. Load errors are ignored.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.galneto.cleaner.SplashActivity;
import com.talrobex.ad.cache.AdCacheManager;

import app.ad.callback.AdListener;
import admodel.AdData;
import logging.Logger;

public final class SplashCacheAdListener implements AdListener {
    public final SplashActivity activity;

    public SplashCacheAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onAdReady(@NonNull AdData adData) {
        SplashActivity splashActivity = this.activity;
        Logger.debug("splash_page", "开屏广告加载成功, isFirst? false");
        if (splashActivity.hasJumped) {
            AdCacheManager.Holder.INSTANCE.putCache("splash_cache_ad", adData, "splash", true);
        } else {
            splashActivity.secondSplashAd = adData;
        }
    }

    @Override
    public final void onEventError(int i, @NonNull String str) {
    }
}
