// Stand-in for the Pangle ad SDK's TTFullScreenVideoAd: showing opens the full-screen "AD" page; closing it reports the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

import adstandin.AdStandIn;

public final class TTFullScreenVideoAd {
    private final long expiresAt = System.currentTimeMillis() + 3_600_000L;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdStandIn.openFullScreen(activity, Stub_Standard_Portrait_Activity.class,
                () -> {
                    if (listener != null) listener.onAdShow();
                },
                () -> {
                    if (listener != null) listener.onAdVideoBarClick();
                },
                () -> {
                    if (listener != null) listener.onAdClose();
                });
    }

    /** Wall-clock time in ms after which the ad may no longer be shown (one hour after loading). */
    public long getExpirationTimestamp() {
        return expiresAt;
    }

    /** 3: opens a landing page (4 would be a download). */
    public int getInteractionType() {
        return 3;
    }

    public MediationBaseManager getMediationManager() {
        return null;
    }
}
