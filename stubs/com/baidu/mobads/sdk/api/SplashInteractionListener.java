// Stand-in for the Baidu Mobads SDK's SplashInteractionListener: the splash load result plus show, click and dismiss.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener extends SplashAdListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();
}
