// Stand-in for the Kuaishou ad SDK's KsSplashScreenAd: its view shows "AD" with a skip mark and ends after 5 s.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstandin.AdStandIn;

public final class KsSplashScreenAd {
    private final long expiresAt = System.currentTimeMillis() + 30 * 60_000L;

    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    /** The stand-in's ads carry no bidding price. */
    public int getECPM() {
        return 0;
    }

    /** Still showable: 30 minutes after loading it expires. */
    public boolean isAdEnable() {
        return System.currentTimeMillis() < expiresAt;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return AdStandIn.view(context, "跳过", 5000, listener::onAdShowStart, listener::onAdClicked, listener::onAdShowEnd);
    }
}
