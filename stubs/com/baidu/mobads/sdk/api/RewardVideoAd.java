// Stand-in for the Baidu Mobads SDK's RewardVideoAd: load answers on the main thread; showing opens the full-screen "AD" page, and closing it after it was shown grants the reward, then reports the close.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstandin.AdStandIn;
import adstandin.AdStandInActivity;

public final class RewardVideoAd {
    private final Context context;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onRewardVerify(boolean verified);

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
        AdStandIn.openFullScreen(context, AdStandInActivity.class, listener::onAdShow, listener::onAdClick, () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    /** The stand-in's ads carry no bidding price. */
    public String getECPMLevel() {
        return "0";
    }
}
