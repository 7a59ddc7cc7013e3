package bridge;

import admodel.AdData;
import app.ad.callback.AdListener;
import com.talrobex.ad.cache.AdBridgeLoader;
import logging.Logger;

/**
 * Receives the second ad loaded after a first one (new load system): it is tagged with the
 * first ad's scene and kept as a preload or handed to the second-ad callback.
 */
public final class SecondAdCallback implements AdListener {
    private final AdBridgeLoader loader;
    private final AdData firstAd;

    public SecondAdCallback(AdBridgeLoader loader, AdData firstAd) {
        this.loader = loader;
        this.firstAd = firstAd;
    }

    @Override
    public void onEventError(int code, String msg) {
        Logger.log("ad_log", loader.eventId + "_2 -> 第二个广告加载失败: " + code + ", " + msg);
    }

    @Override
    public void onAdReady(AdData adData) {
        adData.scene = SecondAds.sceneAfter(firstAd);
        if (loader.isPreload) {
            loader.cachePreload(adData, false);
        } else {
            loader.postAdLoaded(adData);
        }
    }
}
