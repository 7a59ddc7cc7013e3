// Stand-in for the GroMore mediation SDK's MediationCustomServiceConfig: the slot config handed to custom adapters (only its type is used).
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
}
