// Stand-in for the Pangle (GroMore) ad SDK's TTFeedAd: render gives an "AD" view; it reports show, click, and close through the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstandin.AdStandIn;

public final class TTFeedAd implements TTNativeAd {
    private final Context context;
    private final AdSlot slot;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return null;
    }

    /** 3: opens a landing page (4 would be a download). */
    public int getInteractionType() {
        return 3;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        AdStandIn.post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(getAdView(), slot.expressWidth, slot.expressHeight, true);
            }
        });
    }

    public View getAdView() {
        if (view == null) {
            view = AdStandIn.view(context, "×", 0,
                    () -> {
                        if (renderListener != null) renderListener.onAdShow();
                    },
                    () -> {
                        if (renderListener != null) renderListener.onAdClick();
                    },
                    () -> {
                        if (dislikeCallback != null) dislikeCallback.onSelected(0, "不感兴趣", false);
                    });
        }
        return view;
    }
}
