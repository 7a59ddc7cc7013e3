// Stand-in for the Pangle ad SDK's CSJSplashAd: its splash view shows "AD" with a skip mark and closes after 5 s.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstandin.AdStandIn;

public final class CSJSplashAd {
    private final Context context;
    private SplashAdListener listener;
    private View view;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = AdStandIn.view(context, "跳过", 5000,
                    () -> {
                        if (listener != null) listener.onSplashAdShow(this);
                    },
                    () -> {
                        if (listener != null) listener.onSplashAdClick(this);
                    },
                    () -> {
                        if (listener != null) listener.onSplashAdClose(this, 1);
                    });
        }
        return view;
    }

    /** No mediation runs in the stand-in. */
    public MediationBaseManager getMediationManager() {
        return null;
    }
}
