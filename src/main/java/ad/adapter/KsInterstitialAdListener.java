package ad.adapter;

import com.kwad.sdk.api.KsInterstitialAd;

import app.ads2.AdManager;
import logging.Logger;

/**
 * Kuaishou interstitial events.
 */
public final class KsInterstitialAdListener implements KsInterstitialAd.AdInteractionListener {
    public final InterstitialAdWrapper2 owner;
    public final KsInterstitialAd ad;

    public KsInterstitialAdListener(InterstitialAdWrapper2 owner, KsInterstitialAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        Logger.log("ad_log", "ks " + owner.adType + " clicked, isBidding: " + owner.isBidding);
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.reportClicked(false);
        owner.onClick();
    }

    @Override
    public void onAdShow() {
        Logger.log("ad_log", "ks " + owner.adType + " show, isBidding: " + owner.isBidding);
        owner.onShow();
    }

    @Override
    public void onAdClosed() {
        Logger.log("ad_log", "ks " + owner.adType + " close, isBidding: " + owner.isBidding);
        owner.onClose();
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        Logger.log("ad_log", "ks " + owner.adType + " video error " + code + ", " + extra);
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onSkippedAd() {
    }
}
