// Stand-in for the Baidu Mobads SDK's ExpressResponse: render gives an "AD" view; it reports show, click, and close through the dislike listener.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import adstandin.AdStandIn;

public final class ExpressResponse {
    /** The price level; the stand-in's ads carry no bidding price. */
    public String eCPMLevel = "0";
    private final Context context;
    private ExpressInteractionListener listener;
    private ExpressDislikeListener dislikeListener;
    private View view;

    ExpressResponse(Context context) {
        this.context = context;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    /** 1: opens a landing page (2 would be a download). */
    public int getAdActionType() {
        return 1;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    public void render() {
        AdStandIn.post(() -> {
            if (listener != null) listener.onAdRenderSuccess(getExpressAdView(), 0, 0);
        });
    }

    public View getExpressAdView() {
        if (view == null) {
            view = AdStandIn.view(context, "×", 0,
                    () -> {
                        if (listener != null) listener.onAdExposed();
                    },
                    () -> {
                        if (listener != null) listener.onAdClick();
                    },
                    () -> {
                        if (dislikeListener != null) dislikeListener.onDislikeItemClick("不感兴趣");
                    });
        }
        return view;
    }
}
