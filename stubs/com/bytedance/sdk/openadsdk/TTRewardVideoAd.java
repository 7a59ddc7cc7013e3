// Stand-in for the Pangle ad SDK's TTRewardVideoAd: showing opens the full-screen "AD" page; closing it after it was shown grants the reward, then reports the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

import adstandin.AdStandIn;

public final class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdStandIn.openFullScreen(activity, Stub_Standard_Portrait_Activity.class,
                () -> {
                    if (listener != null) listener.onAdShow();
                },
                () -> {
                    if (listener != null) listener.onAdVideoBarClick();
                },
                () -> {
                    if (listener != null) {
                        listener.onVideoComplete();
                        listener.onRewardArrived(true, 0, new Bundle());
                        listener.onAdClose();
                    }
                });
    }

    /** 3: opens a landing page (4 would be a download). */
    public int getInteractionType() {
        return 3;
    }

    public MediationBaseManager getMediationManager() {
        return null;
    }
}
