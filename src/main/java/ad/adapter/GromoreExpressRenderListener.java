/*
 * Adapts GroMore mediation express render and interaction callbacks for one TTFeedAd to its
 * FeedAdWrapper. The first show, guarded by owner.showPending, records the serving network's name
 * and eCPM on the owner before calling owner.onShow. Clicks are reported to the AdManager
 * callbacks and then to the owner. On render success the view is taken from the TTFeedAd itself,
 * not from the callback argument, then wrapped in a FrameLayout and stored as owner.adView before
 * the owner is notified.
 */
package ad.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import aegon.chrome.base.task.LogAppender;
import androidx.activity.StringBuilders;
import app.utils.CommonUtils;
import app.util2.AppUtils;
import logging.Logger;
import app.ads2.AdManager;

public final class GromoreExpressRenderListener implements MediationExpressRenderListener {

    public final FeedAdWrapper owner;
    public final TTFeedAd ad;

    public GromoreExpressRenderListener(FeedAdWrapper owner, TTFeedAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void onAdShow() {
        // showPending is shared with the owner and is cleared before the eCPM work, so repeated
        // show callbacks from the SDK are ignored and onShow runs once.
        if (owner.showPending) {
            LogAppender.appendAndLog(StringBuilders.of("gromore "), owner.adType, " show", "ad_log");
            owner.showPending = false;
            MediationBaseManager manager = ad.getMediationManager();
            // With no mediation manager, or a null show eCPM, the owner's adnName and cpm keep
            // their previous values, but onShow still runs.
            if (manager != null) {
                MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                CommonUtils.logEcpmInfo(showEcpm, owner.eventId);
                if (showEcpm != null) {
                    owner.adnName = showEcpm.getSdkName();
                    Logger.debug("ad_log", "gromore show adn name: " + owner.adnName);
                    if (!TextUtils.isEmpty(showEcpm.getEcpm())) {
                        try {
                            // previousCpm is overwritten before parsing starts. The eCPM string is
                            // divided by 100 and truncated, so "1234.5" gives 12. If the string is
                            // not numeric, previousCpm has already been set but cpm keeps its old
                            // value.
                            owner.previousCpm = owner.cpm;
                            owner.cpm = (int) (Float.parseFloat(showEcpm.getEcpm()) / 100);
                        } catch (NumberFormatException ignore) {
                        }
                    }
                }
            }
            owner.onShow();
        }
    }

    @Override
    public final void onAdClick() {
        LogAppender.appendAndLog(StringBuilders.of("grompre "), owner.adType, " clicked", "ad_log");
        // The click is reported as flagged when the feed ad's interaction type equals 4.
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.reportClicked(ad.getInteractionType() == 4);
        owner.onClick();
    }

    @Override
    public final void onRenderSuccess(View ad, float width, float height, boolean isExpress) {
        Logger.info("ad_log", "gromore " + owner.adType + " render suc");
        FrameLayout adContainer = new FrameLayout(owner.context);
        // this.ad is used because the parameter named ad shadows the field. A null view from the
        // TTFeedAd is sent to onRenderFail with code -1.
        View adView = this.ad.getAdView();
        if (adView == null) {
            onRenderFail(null, "adView is null", -1);
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        int adWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Small feed ads get a quarter of the screen width, the same as the other feed adapters;
        // all other types use WRAP_CONTENT.
        if ("small_feed".equals(owner.adType)) {
            adWidth = AppUtils.getScreenWidth(owner.context) / 4;
        }
        adContainer.addView(adView, owner.buildLayoutParams(adWidth));
        owner.adView = adContainer;
        owner.onRenderSuccess();
    }

    @Override
    public final void onRenderFail(View ad, String reason, int code) {
        Logger.info("ad_log", "gromore " + owner.adType + " render fail, " + code + ", " + reason);
        owner.onRenderFail(code, reason);
    }
}
