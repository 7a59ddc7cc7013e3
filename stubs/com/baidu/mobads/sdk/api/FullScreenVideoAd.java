// Stand-in for the Baidu Mobads SDK's FullScreenVideoAd: load answers on the main thread; showing opens the full-screen "AD" page, closing it reports the close.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstandin.AdStandIn;
import adstandin.AdStandInActivity;

public final class FullScreenVideoAd {
    /** The price level; the stand-in's ads carry no bidding price. */
    public String eCPMLevel = "0";
    private final Context context;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        AdStandIn.post(listener::onAdLoaded);
    }

    public void show() {
        AdStandIn.openFullScreen(context, AdStandInActivity.class, listener::onAdShow, listener::onAdClick, () -> listener.onAdClose(1f));
    }
}
