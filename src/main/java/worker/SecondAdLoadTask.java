package worker;

import android.content.Context;
import android.text.TextUtils;

import adcore.AdConfigCenter;
import admodel.AdData;
import ads2.AdPosConfig;
import adrule.AdPosRule;
import app.common.CoroutineUtils;
import bridge.SecondAds;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.ad.cache.AdCacheManager;
import logging.Logger;

/**
 * Worker task (old load system, index 2) that loads the ad shown after a first one, from the
 * position the first ad's style leads to. The result is kept as a preload or handed to the
 * loader's second-ad callback.
 */
public final class SecondAdLoadTask implements Runnable {
    private final AdBridgeLoader loader;
    private final AdData firstAd;
    private final int index;

    public SecondAdLoadTask(AdBridgeLoader loader, AdData firstAd, int index) {
        this.loader = loader;
        this.firstAd = firstAd;
        this.index = index;
    }

    @Override
    public void run() {
        String eventId = loader.eventId + "_2";
        String pos = AdPosRule.INSTANCE.resolvePos(firstAd.adType, !loader.useNewRule);
        AdPosConfig config = TextUtils.isEmpty(pos) ? null : AdConfigCenter.Holder.INSTANCE.getPosConfig(pos);
        if (config == null || !config.canShowAd()) {
            Logger.log("ad_log", eventId + " -> 没有第二个广告位: " + pos);
            return;
        }
        Context context = loader.context != null ? loader.context : CoroutineUtils.appInstance;
        AdData second = AdCacheManager.Holder.INSTANCE.loadAdByConfig(eventId, loader.preloadConfig, config, context,
                loader.allowCacheLoad, loader.extraParam, pos);
        if (second == null) {
            return;
        }
        // An interstitial from Baidu is not followed by another Baidu ad.
        boolean interstitial = "interstitial".equals(firstAd.adType) || "full_screen_interstitial".equals(firstAd.adType);
        if (interstitial && firstAd.sdkType == 3 && second.sdkType == 3) {
            second.destroy();
            return;
        }
        second.scene = SecondAds.sceneAfter(firstAd);
        if (loader.isPreload) {
            loader.cachePreload(second, false);
        } else {
            loader.postAdLoaded(second);
        }
    }
}
