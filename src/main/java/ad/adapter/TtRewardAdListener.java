/*
 * Forwards TT and GroMore reward video events to the owning GdtRewardVideoResponse, fixing the log
 * tag and GroMore handling from the owner's sdkType at construction. Show, click, close,
 * completion, error, skip and a valid reward arrival map to onShow, onClick, finishAd,
 * onVideoComplete, onError, onSkip and onReward. onRewardVerify is ignored, so rewards come only
 * through onRewardArrived.
 */
package ad.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.ads2.AdManager;
import app.utils.CommonUtils;
import logging.Logger;

/**
 * Info: 奖励视频广告监听
 */
public final class TtRewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final TTRewardVideoAd ad;
    public final GdtRewardVideoResponse owner;

    public final boolean isGromore;
    public final String adTag;

    public TtRewardAdListener(GdtRewardVideoResponse owner, TTRewardVideoAd ad) {
        this.owner = owner;
        this.ad = ad;
        // sdkType is read once here, so a later change on the owner does not affect the tag or the
        // GroMore handling.
        this.isGromore = owner.sdkType == 100;
        this.adTag = isGromore ? "gromore" : "tt";
    }

    @Override
    public void onAdShow() {
        Logger.log("ad_log", adTag + " " + owner.adType + " show");
        // For GroMore, the shown ecpm replaces cpm before onShow runs, so code reached from onShow
        // sees the new price. adnName is set whenever ecpm info exists.
        if (isGromore) {
            MediationBaseManager manager = ad.getMediationManager();
            if (manager != null) {
                MediationAdEcpmInfo info = manager.getShowEcpm();
                CommonUtils.logEcpmInfo(info, owner.eventId);
                if (info != null) {
                    owner.adnName = info.getSdkName();
                    Logger.log("ad_log", "gromore show adn name: " + owner.adnName);
                    if (!TextUtils.isEmpty(info.getEcpm())) {
                        try {
                            // previousCpm keeps the old value. The ecpm string is divided by 100
                            // and truncated, so "1550" gives 15 and "1299.9" gives 12. An
                            // unparsable string leaves cpm unchanged and equal to previousCpm.
                            owner.previousCpm = owner.cpm;
                            owner.cpm = (int) (Float.parseFloat(info.getEcpm()) / 100F);
                        } catch (NumberFormatException ignore) {
                        }
                    }
                }
            }
        }
        owner.onShow();
    }

    @Override
    public void onAdVideoBarClick() {
        Logger.log("ad_log", adTag + " " + owner.adType + " clicked");
        // 4 为下载类广告
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.reportClicked(ad.getInteractionType() == 4);
        owner.onClick();
    }

    @Override
    public void onAdClose() {
        Logger.log("ad_log", adTag + " " + owner.adType + " close");
        owner.finishAd();
    }

    @Override
    public void onVideoComplete() {
        Logger.log("ad_log", adTag + " " + owner.adType + " complete");
        owner.onVideoComplete();
    }

    @Override
    public void onVideoError() {
        Logger.log("ad_log", adTag + " " + owner.adType + " video error");
        owner.onError();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // A reward with isRewardValid false is dropped without logging.
        if (isRewardValid) {
            Logger.log("ad_log", adTag + " " + owner.adType + " reward");
            owner.onReward();
        }
    }

    @Override
    public void onSkippedVideo() {
        Logger.log("ad_log", adTag + " " + owner.adType + " skip");
        owner.onSkip();
    }
}
