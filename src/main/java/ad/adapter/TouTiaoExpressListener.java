/*
 * Adapts a TTNativeExpressAd's interaction and render callbacks to its FeedAdWrapper. Clicks are
 * reported to the AdManager callbacks and then to the owner, and the first show, gated by
 * owner.showPending, notifies the owner once. A rendered view is detached from any old parent,
 * wrapped in a new FrameLayout sized by ad type, and stored as owner.adView before
 * owner.onRenderSuccess runs.
 */
package ad.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import aegon.chrome.base.task.LogAppender;
import androidx.activity.StringBuilders;
import app.util2.AppUtils;
import logging.Logger;
import app.ads2.AdManager;

public final class TouTiaoExpressListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final FeedAdWrapper owner;
    public final TTNativeExpressAd ad;

    public TouTiaoExpressListener(FeedAdWrapper owner, TTNativeExpressAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void onAdClicked(View view, int i) {
        LogAppender.appendAndLog(StringBuilders.of("tt "), owner.adType, " clicked", "ad_log");
        // The flag is true when the express ad's interaction type equals 4.
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.reportClicked(ad.getInteractionType() == 4);
        owner.onClick();
    }

    @Override
    public final void onAdShow(View view, int i) {
        // The shared showPending flag is cleared on the first show, so repeated show callbacks do
        // not call onShow again; unlike the GroMore adapter, no eCPM is read here.
        if (owner.showPending) {
            LogAppender.appendAndLog(StringBuilders.of("tt "), owner.adType, " show", "ad_log");
            owner.showPending = false;
            owner.onShow();
        }
    }

    @Override
    public final void onRenderSuccess(View ad, float width, float height) {
        // A null view becomes a render failure with code -1 and an empty reason.
        if (ad == null) {
            onRenderFail(null, "", -1);
            return;
        }
        Logger.info("ad_log", "tt " + owner.adType + " render suc");
        FrameLayout adContainer = new FrameLayout(owner.context);
        // The view must be detached first, because addView throws IllegalStateException for a view
        // that already has a parent.
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        int adWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        if ("small_feed".equals(owner.adType)) {
            adWidth = AppUtils.getScreenWidth(owner.context) / 4;
        }
        adContainer.addView(ad, owner.buildLayoutParams(adWidth));
        owner.adView = adContainer;
        owner.onRenderSuccess();
    }

    @Override
    public final void onRenderFail(View ad, String reason, int code) {
        // Only the ad type is logged, while the code and reason are passed on to the owner.
        LogAppender.appendAndLog(StringBuilders.of("tt "), owner.adType, " render fail", "ad_log");
        owner.onRenderFail(code, reason);
    }
}
