/*
 * Records a successful TT SDK init by setting the init flags for sdkType 1 and 100 on the
 * AdManager behind the callbacks. A failure is only logged and leaves both flags unset.
 */
package ad.adapter;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ads2.AdManager;
import app.ads2.ManagerCallback;
import logging.Logger;

public final class TtInitCallback implements TTAdSdk.InitCallback {

    public final AdManager.CallbackMethods mCallback;

    public TtInitCallback(AdManager.CallbackMethods callback) {
        this.mCallback = callback;
    }

    @Override
    public void success() {
        // The callbacks passed to initTt must be a ManagerCallback, or this cast throws
        // ClassCastException.
        ManagerCallback events = (ManagerCallback) mCallback;
        Logger.log("ad_log", "tt ad init suc");
        // 穿山甲与GroMore共用同一次初始化
        events.manager.initFlags.put(1, Boolean.TRUE);
        events.manager.initFlags.put(100, Boolean.TRUE);
    }

    @Override
    public void fail(int code, String msg) {
        Logger.log("ad_log", "tt ad init false: " + code + ", " + msg);
    }
}
