/*
 * Receives a Baidu express ad's lifecycle callbacks and forwards each one to the shared
 * FeedAdWrapper, which holds the ad type, bidding flag, context and resulting view. Exposure and
 * clicks are logged and passed on, and a click is also reported to the global AdManager callbacks.
 * A successful render wraps the SDK view in a new FrameLayout and stores it as owner.adView before
 * owner.onRenderSuccess runs, so the owner can read the view when it is notified.
 */
package ad.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.ExpressResponse;

import aegon.chrome.base.task.DebugLogText;
import androidx.activity.StringBuilders;
import androidx.constraintlayout.core.state.StringAppend4;
import app.util2.AppUtils;
import logging.Logger;
import app.ads2.AdManager;

public final class BaiduExpressListener implements ExpressResponse.ExpressInteractionListener {

    public final FeedAdWrapper owner;
    public final ExpressResponse response;

    public BaiduExpressListener(FeedAdWrapper owner, ExpressResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void onAdExposed() {
        DebugLogText.appendAndDebug(StringBuilders.of("bd ").append(owner.adType).append(" show, isBidding: "), owner.isBidding, "ad_log");
        owner.onShow();
    }

    @Override
    public final void onAdClick() {
        DebugLogText.appendAndDebug(StringBuilders.of("bd ").append(owner.adType).append(" clicked, isBidding: "), owner.isBidding, "ad_log");
        // The click is reported as flagged when the response's action type equals 2; this happens
        // before the owner's own click handling runs.
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.reportClicked(response.getAdActionType() == 2);
        owner.onClick();
    }

    @Override
    public final void onAdUnionClick() {
    }

    @Override
    public final void onAdRenderSuccess(View ad, float width, float height) {
        // A null view is handled as a render failure with an empty reason and code -1, so the
        // owner gets a failure rather than a success with no view.
        if (ad == null) {
            onAdRenderFail(null, "", -1);
            return;
        }
        Logger.info("ad_log", "bd " + owner.adType + " render suc, isBidding: " + owner.isBidding + ", height: " + height + ", width: " + width);
        int adWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Small feed ads are limited to a quarter of the screen width, for example 270 px on a
        // 1080 px screen; other ad types wrap their content.
        if ("small_feed".equals(owner.adType)) {
            adWidth = AppUtils.getScreenWidth(owner.context) / 4;
        }
        // The SDK view may already belong to another parent, and it must be detached first because
        // addView throws IllegalStateException for a view that still has a parent.
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        FrameLayout adContainer = new FrameLayout(owner.context);
        adContainer.addView(ad, owner.buildLayoutParams(adWidth));
        owner.adView = adContainer;
        owner.onRenderSuccess();
    }

    @Override
    public final void onAdRenderFail(View ad, String reason, int code) {
        StringBuilder builder = StringBuilders.of("bd ");
        StringAppend4.append(builder, owner.adType, " render fail: ", code, ", ");
        DebugLogText.appendAndDebug(builder.append(reason).append(", isBidding: "), owner.isBidding, "ad_log");
        owner.onRenderFail(code, reason);
    }
}
