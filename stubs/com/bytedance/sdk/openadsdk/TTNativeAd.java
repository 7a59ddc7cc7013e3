// Stand-in for the Pangle ad SDK's TTNativeAd: the common type of the feed ads.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface TTNativeAd {
    MediationBaseManager getMediationManager();
}
