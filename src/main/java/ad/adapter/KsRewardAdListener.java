/*
 * Forwards Ks reward video events to the owning GdtRewardVideoResponse, logging each with ad type,
 * code id and bidding flag. Play start, end, error, click, page dismiss and reward verify map to
 * onShow, onVideoComplete, onError, onClick, finishAd and onReward. Skip-to-end, step and extra
 * reward events are ignored.
 */
package ad.adapter;

import com.kwad.sdk.api.KsRewardVideoAd;

import app.ads2.AdManager;
import logging.Logger;

/**
 * Info: 奖励视频广告监听
 */
public final class KsRewardAdListener implements KsRewardVideoAd.RewardAdInteractionListener {

    public final GdtRewardVideoResponse owner;
    public final KsRewardVideoAd ad;

    public KsRewardAdListener(GdtRewardVideoResponse owner, KsRewardVideoAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onVideoPlayStart() {
        Logger.log("ad_log", "ks " + owner.adType + " " + owner.codeId + " show, isBidding: " + owner.isBidding);
        // Bidding ads report their price at show time as cpm * 100, so cpm 12 is sent as 1200.
        if (owner.isBidding) {
            ad.setBidEcpm(owner.cpm * 100);
        }
        owner.onShow();
    }

    @Override
    public void onVideoPlayEnd() {
        Logger.log("ad_log", "ks " + owner.adType + " " + owner.codeId + " complete, isBidding: " + owner.isBidding);
        owner.onVideoComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        Logger.log("ad_log", "ks " + owner.adType + " " + owner.codeId + " video error, isBidding: " + owner.isBidding);
        owner.onError();
    }

    @Override
    public void onAdClicked() {
        Logger.log("ad_log", "ks " + owner.adType + " " + owner.codeId + " clicked, isBidding: " + owner.isBidding);
        // Clicks are always reported with true, whatever the ad's interaction type.
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.reportClicked(true);
        owner.onClick();
    }

    @Override
    public void onPageDismiss() {
        Logger.log("ad_log", "ks " + owner.adType + " " + owner.codeId + " close, isBidding: " + owner.isBidding);
        owner.finishAd();
    }

    @Override
    public void onVideoSkipToEnd(long skipTimeMills) {

    }

    @Override
    public void onRewardVerify() {
        Logger.log("ad_log", "ks " + owner.adType + " " + owner.codeId + " reward, isBidding: " + owner.isBidding);
        owner.onReward();
    }

    @Override
    public void onRewardStepVerify(int curTaskStep, int allTaskStep) {

    }

    @Override
    public void onExtraRewardVerify(int rewardType) {

    }
}
