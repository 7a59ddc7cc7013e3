// Stand-in for the Kuaishou ad SDK's KsAdSDK: init succeeds through the config's callback; getLoadManager gives the ad loader.
package com.kwad.sdk.api;

import android.content.Context;

import adstandin.AdStandIn;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        KsInitCallback callback = config.initCallback;
        if (callback != null) {
            AdStandIn.post(callback::onSuccess);
        }
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
