// Stand-in for the Pangle ad SDK's TTAdManager: the SDK version and the ad loader factory.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public String getSDKVersion() {
        return "stand-in";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
