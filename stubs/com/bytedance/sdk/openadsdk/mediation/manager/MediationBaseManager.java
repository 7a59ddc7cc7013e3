// Stand-in for the GroMore mediation SDK's MediationBaseManager: the winning network's price info (the stand-in ads carry none).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();

    MediationAdEcpmInfo getBestEcpm();
}
