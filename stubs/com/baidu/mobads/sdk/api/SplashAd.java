// Stand-in for the Baidu Mobads SDK's SplashAd: load answers on the main thread; show puts an "AD" view with a skip mark in the container, dismissed after 5 s.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import adstandin.AdStandIn;

public final class SplashAd {
    private final Context context;
    private SplashAdListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(listener::onADLoaded);
    }

    public void setListener(SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        container.removeAllViews();
        container.addView(AdStandIn.view(context, "跳过", 5000,
                () -> {
                    if (listener instanceof SplashInteractionListener) ((SplashInteractionListener) listener).onAdPresent();
                },
                () -> {
                    if (listener instanceof SplashInteractionListener) ((SplashInteractionListener) listener).onAdClick();
                },
                () -> {
                    if (listener instanceof SplashInteractionListener) ((SplashInteractionListener) listener).onAdDismissed();
                }));
    }

    /** The stand-in's ads carry no bidding price. */
    public String getECPMLevel() {
        return "0";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }
}
