// Stand-in for the Pangle ad SDK's TTNativeExpressAd: render gives an "AD" view; it reports show, click, and close through the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstandin.AdStandIn;

public final class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** 3: opens a landing page (4 would be a download). */
    public int getInteractionType() {
        return 3;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(getExpressAdView(), slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public View getExpressAdView() {
        if (view == null) {
            view = AdStandIn.view(context, "×", 0,
                    () -> {
                        if (listener != null) listener.onAdShow(view, getInteractionType());
                    },
                    () -> {
                        if (listener != null) listener.onAdClicked(view, getInteractionType());
                    },
                    () -> {
                        if (dislikeCallback != null) dislikeCallback.onSelected(0, "不感兴趣", false);
                    });
        }
        return view;
    }
}
