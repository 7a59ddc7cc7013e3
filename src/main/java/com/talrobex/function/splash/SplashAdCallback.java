package com.talrobex.function.splash;

/**
 * A page that a full-screen (splash-style) ad may be shown over; told when the ad is gone.
 */
public interface SplashAdCallback {
    default void onSplashAdClosed() {
    }
}
