// Stand-in for the Baidu Mobads SDK's SplashAdListener: the splash load result.
package com.baidu.mobads.sdk.api;

public interface SplashAdListener {
    void onADLoaded();

    void onAdFailed(String message);
}
