package ad.adapter;

import com.baidu.mobads.sdk.api.SplashInteractionListener;

import logging.Logger;

/**
 * Baidu splash show events; loading is reported to ads.adapter.BaiduSplashListener instead.
 */
public final class BaiduSplashListener implements SplashInteractionListener {
    public final SplashAdItem owner;

    public BaiduSplashListener(SplashAdItem owner) {
        this.owner = owner;
    }

    @Override
    public void onADLoaded() {
    }

    @Override
    public void onAdFailed(String message) {
        Logger.log("ad_log", "bd " + owner.adType + " show failed, " + message);
        owner.onRenderFail(-1, message);
    }

    @Override
    public void onAdPresent() {
        Logger.log("ad_log", "bd " + owner.adType + " show, isBidding: " + owner.isBidding);
        owner.onShow();
    }

    @Override
    public void onAdClick() {
        Logger.log("ad_log", "bd " + owner.adType + " clicked, isBidding: " + owner.isBidding);
        owner.onClick();
    }

    @Override
    public void onAdDismissed() {
        Logger.log("ad_log", "bd " + owner.adType + " close, isBidding: " + owner.isBidding);
        owner.onClose();
    }
}
