package com.talrobex.ad.gromore.adapter.bd;

import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;

/** Baidu splash served through the GroMore mediation: holds the loaded Baidu splash. */
public final class BdCustomerSplash {

    public SplashAd splashAd;

    /** Shows the loaded splash in the container (on the main thread). */
    public static void showAd(BdCustomerSplash adapter, ViewGroup container) {
        if (adapter.splashAd != null && container != null) {
            adapter.splashAd.show(container);
        }
    }
}
