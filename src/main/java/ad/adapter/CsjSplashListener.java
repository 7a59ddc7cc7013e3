package ad.adapter;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.utils.CommonUtils;
import logging.Logger;

/**
 * Pangle/GroMore splash events. A GroMore splash takes the serving network and its price when
 * it shows.
 */
public final class CsjSplashListener implements CSJSplashAd.SplashAdListener {
    public final SplashAdItem owner;
    public final String sdkName;
    public final boolean isGromore;
    public final CSJSplashAd ad;

    public CsjSplashListener(SplashAdItem owner, String sdkName, boolean isGromore, CSJSplashAd ad) {
        this.owner = owner;
        this.sdkName = sdkName;
        this.isGromore = isGromore;
        this.ad = ad;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd splashAd) {
        Logger.log("ad_log", sdkName + " " + owner.adType + " show, isBidding: " + owner.isBidding);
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
    public void onSplashAdClick(CSJSplashAd splashAd) {
        Logger.log("ad_log", sdkName + " " + owner.adType + " clicked, isBidding: " + owner.isBidding);
        owner.onClick();
    }

    @Override
    public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
        Logger.log("ad_log", sdkName + " " + owner.adType + " close " + closeType + ", isBidding: " + owner.isBidding);
        owner.onClose();
    }
}
