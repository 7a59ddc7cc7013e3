// Stand-in for the Pangle (CSJ/GroMore) ad SDK's entry TTAdSdk: init succeeds through its callback, getAdManager gives the ad loader factory.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstandin.AdStandIn;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        AdStandIn.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
