package adcore;

import android.view.View;
import android.view.ViewGroup;

import admodel.AdData;
import ads.adapter.AdLoadParam;
import logging.Logger;

/**
 * An interstitial or full-screen interstitial ad. An interstitial may stay usable past its SDK
 * expiry when it has extra validity (see hasExtraValidity) and preferExtraValidity is set.
 */
public class BaseAdWrapper extends AdData {
    /** Id of the hint views this ad adds over the activity. */
    public final int viewId = View.generateViewId();
    public View adHintLayout;
    public View hintView;
    public boolean preferExtraValidity;

    public BaseAdWrapper(AdLoadParam param) {
        super(param);
    }

    /** Builds the hint layout over the current activity; styles that support it override. */
    public void createAdView(int width, int height) {
    }

    public boolean hasExtraValidity() {
        return false;
    }

    public final boolean isExtraValid() {
        return !isDestroyed && hasExtraValidity();
    }

    public final void reportShowFail(int code, String msg) {
        Logger.log("ad_log", eventId + ": show fail " + code + ", " + msg + ", " + describe());
        onRenderFail(code, msg);
    }

    @Override
    public void release() {
        removeView(hintView);
        removeView(adHintLayout);
        hintView = null;
        adHintLayout = null;
    }

    private static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
