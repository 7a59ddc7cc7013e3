/*
 * Receives the Ks SDK init result and only logs it, including the failure code and message; no
 * state changes.
 */
package ad.adapter;

import com.kwad.sdk.api.KsInitCallback;

import logging.Logger;

/**
 * Info: 快手初始化监听
 */
public final class KsInitListener implements KsInitCallback {

    @Override
    public void onSuccess() {
        Logger.log("ad_log", "ks ad init suc");
    }

    @Override
    public void onFail(int i, String s) {
        Logger.log("ad_log", "ks ad init fail: " + i + ", " + s);
    }
}
