// Stand-in for the Tencent GDT ad SDK's SplashAD: fetchAdOnly answers on the main thread; showAd puts an "AD" view with a skip mark in the container, dismissed after 5 s.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import adstandin.AdStandIn;

public final class SplashAD {
    private final Context context;
    private final SplashADZoomOutListener listener;

    public SplashAD(Context context, String posId, SplashADZoomOutListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Loads the ad; it expires 30 minutes later on the elapsed-realtime clock. */
    public void fetchAdOnly() {
        AdStandIn.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60_000L));
    }

    public void showAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(AdStandIn.view(context, "跳过", 5000,
                () -> {
                    listener.onADPresent();
                    listener.onADExposure();
                },
                listener::onADClicked,
                listener::onADDismissed));
    }

    /** The stand-in's ads carry no bidding price. */
    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
