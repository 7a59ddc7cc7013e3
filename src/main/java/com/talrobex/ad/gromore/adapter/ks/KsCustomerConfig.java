package com.talrobex.ad.gromore.adapter.ks;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import app.common.CoroutineUtils;

/** The Kuaishou SDK set-up used under the GroMore mediation. */
public final class KsCustomerConfig {

    public final String appId;
    public final String appName;
    public boolean initialized;

    public KsCustomerConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    /** (Re)initialises the Kuaishou SDK with this app id. */
    public static void update(KsCustomerConfig config) {
        config.initialized = KsAdSDK.init(CoroutineUtils.appInstance,
                new SdkConfig.Builder().appId(config.appId).appName(config.appName).build());
    }
}
