// Stand-in for the Baidu Mobads SDK's ExpressInterstitialAd: load answers on the main thread; showing opens the full-screen "AD" page, closing it reports the close.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstandin.AdStandIn;
import adstandin.AdStandInActivity;

public final class ExpressInterstitialAd {
    /** The price level; the stand-in's ads carry no bidding price. */
    public String eCPMLevel = "0";
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        AdStandIn.post(() -> {
            if (listener != null) listener.onADLoaded();
        });
    }

    public void show(Activity activity) {
        AdStandIn.openFullScreen(activity, AdStandInActivity.class,
                () -> {
                    if (listener != null) listener.onADExposed();
                },
                () -> {
                    if (listener != null) listener.onAdClick();
                },
                () -> {
                    if (listener != null) listener.onAdClose();
                });
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }

    public void destroy() {
    }
}
