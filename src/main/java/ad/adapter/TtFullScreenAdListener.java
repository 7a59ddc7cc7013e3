package ad.adapter;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adcore.FullScreenVideoAdData;
import admodel.AdData;
import app.ads2.AdManager;
import app.utils.CommonUtils;
import logging.Logger;

/**
 * Pangle/GroMore full-screen video events for an interstitial or full-screen video wrapper. A
 * GroMore ad takes the serving network and its price when it shows.
 */
public final class TtFullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final AdData owner;
    public final String adTag;
    public final boolean isGromore;
    public final TTFullScreenVideoAd ad;

    public TtFullScreenAdListener(AdData owner, String adTag, boolean isGromore, TTFullScreenVideoAd ad) {
        this.owner = owner;
        this.adTag = adTag;
        this.isGromore = isGromore;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        Logger.log("ad_log", adTag + " " + owner.adType + " show");
        if (isGromore) {
            MediationBaseManager manager = ad.getMediationManager();
            MediationAdEcpmInfo info = manager == null ? null : manager.getShowEcpm();
            CommonUtils.logEcpmInfo(info, owner.eventId);
            if (info != null) {
                owner.adnName = info.getSdkName();
                if (!TextUtils.isEmpty(info.getEcpm())) {
                    try {
                        owner.previousCpm = owner.cpm;
                        owner.cpm = (int) (Float.parseFloat(info.getEcpm()) / 100F);
                    } catch (NumberFormatException ignore) {
                    }
                }
            }
        }
        owner.onShow();
    }

    @Override
    public void onAdVideoBarClick() {
        Logger.log("ad_log", adTag + " " + owner.adType + " clicked");
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.reportClicked(ad.getInteractionType() == 4);
        owner.onClick();
    }

    @Override
    public void onAdClose() {
        Logger.log("ad_log", adTag + " " + owner.adType + " close");
        owner.onClose();
    }

    @Override
    public void onVideoComplete() {
        Logger.log("ad_log", adTag + " " + owner.adType + " complete");
        if (owner instanceof FullScreenVideoAdData) {
            ((FullScreenVideoAdData) owner).onPlayCompleted();
        }
    }

    @Override
    public void onSkippedVideo() {
        Logger.log("ad_log", adTag + " " + owner.adType + " skip");
    }
}
