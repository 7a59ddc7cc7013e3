package ad.adapter;

import com.kwad.sdk.api.KsSplashScreenAd;

import logging.Logger;

/**
 * Kuaishou splash events; the end of the show and a skip both close the splash.
 */
public final class KsSplashListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashAdItem owner;
    public final KsSplashScreenAd ad;

    public KsSplashListener(SplashAdItem owner, KsSplashScreenAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        Logger.log("ad_log", "ks " + owner.adType + " clicked, isBidding: " + owner.isBidding);
        owner.onClick();
    }

    @Override
    public void onAdShowError(int code, String extra) {
        Logger.log("ad_log", "ks " + owner.adType + " show error " + code + ", " + extra);
        owner.onRenderFail(code, extra);
    }

    @Override
    public void onAdShowEnd() {
        Logger.log("ad_log", "ks " + owner.adType + " close, isBidding: " + owner.isBidding);
        owner.onClose();
    }

    @Override
    public void onAdShowStart() {
        Logger.log("ad_log", "ks " + owner.adType + " show, isBidding: " + owner.isBidding);
        owner.onShow();
    }

    @Override
    public void onSkippedAd() {
        Logger.log("ad_log", "ks " + owner.adType + " skip, isBidding: " + owner.isBidding);
        owner.onClose();
    }
}
