package ad.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;

import admodel.NativeResponse;
import ads.adapter.AdLoadParam;
import logging.Logger;

/**
 * Feed ad of any SDK. show(activity) attaches the SDK listeners and renders; each SDK listener
 * sets adView and reports the render, and the first impression is reported once (showPending).
 */
public final class FeedAdWrapper extends NativeResponse {
    public boolean showPending = true;

    public FeedAdWrapper(AdLoadParam param) {
        super(param);
    }

    public FeedAdWrapper(Object ad, int cpm, AdLoadParam param) {
        super(param);
        this.adObject = ad;
        this.cpm = cpm;
    }

    public FrameLayout.LayoutParams buildLayoutParams(int width) {
        return new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void show(Activity activity) {
        if (adObject instanceof TTNativeExpressAd) {
            TTNativeExpressAd ad = (TTNativeExpressAd) adObject;
            ad.setExpressInteractionListener(new TouTiaoExpressListener(this, ad));
            ad.setDislikeCallback(activity, new TouTiaoDislikeListener(this));
            ad.render();
        } else if (adObject instanceof TTFeedAd) {
            TTFeedAd ad = (TTFeedAd) adObject;
            ad.setExpressRenderListener(new GromoreExpressRenderListener(this, ad));
            ad.setDislikeCallback(activity, new GromoreDislikeListener(this));
            ad.render();
        } else if (adObject instanceof ExpressResponse) {
            ExpressResponse ad = (ExpressResponse) adObject;
            ad.setInteractionListener(new BaiduExpressListener(this, ad));
            ad.setAdDislikeListener(new BaiduDislikeListener(this));
            ad.render();
        } else if (adObject instanceof NativeExpressADView) {
            // GDT reports the render through the listener given at load (GdtNativeListener).
            ((NativeExpressADView) adObject).render();
        } else if (adObject instanceof KsFeedAd) {
            KsFeedAd ad = (KsFeedAd) adObject;
            ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Logger.log("ad_log", "ks " + adType + " clicked, isBidding: " + isBidding);
                    onClick();
                }

                @Override
                public void onAdShow() {
                    if (showPending) {
                        Logger.log("ad_log", "ks " + adType + " show, isBidding: " + isBidding);
                        showPending = false;
                        onShow();
                    }
                }

                @Override
                public void onDislikeClicked() {
                    Logger.log("ad_log", "ks " + adType + " close, isBidding: " + isBidding);
                    onClose();
                }
            });
            FrameLayout container = new FrameLayout(activity);
            container.addView(ad.getFeedView(activity), buildLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT));
            adView = container;
            onRenderSuccess();
        } else {
            onRenderFail(-1, "no ad object");
        }
    }

    @Override
    public void onRenderSuccess() {
        if (adView == null && adObject instanceof View) {
            adView = (View) adObject;
        }
        super.onRenderSuccess();
    }
}
