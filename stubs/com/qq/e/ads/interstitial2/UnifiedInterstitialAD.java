// Stand-in for the Tencent GDT ad SDK's UnifiedInterstitialAD: loads answer on the main thread; showing opens the full-screen "AD" page, closing it reports the close.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.cfg.VideoOption;

import adstandin.AdStandIn;

public final class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private long expiresAt;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            expiresAt = SystemClock.elapsedRealtime() + 30 * 60_000L;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        AdStandIn.openFullScreen(activity, PortraitADActivity.class,
                () -> {
                    listener.onADOpened();
                    listener.onADExposure();
                },
                listener::onADClicked,
                listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    /** Loaded and not expired (30 minutes after loading). */
    public boolean isValid() {
        return SystemClock.elapsedRealtime() < expiresAt;
    }

    /** The stand-in's ads carry no bidding price. */
    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
    }
}
