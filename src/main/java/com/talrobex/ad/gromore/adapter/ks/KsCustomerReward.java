package com.talrobex.ad.gromore.adapter.ks;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/** Kuaishou reward video served through the GroMore mediation. */
public final class KsCustomerReward {

    public final long posId;
    public MediationCustomServiceConfig serviceConfig;
    public KsRewardVideoAd rewardAd;
    public String error;

    public KsCustomerReward(long posId) {
        this.posId = posId;
    }

    /** Loads one Kuaishou reward video for the slot; the ad (or the error) is kept here. */
    public static void loadAd(final KsCustomerReward adapter, MediationCustomServiceConfig config) {
        adapter.serviceConfig = config;
        KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(adapter.posId).build(),
                new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        adapter.error = code + ": " + msg;
                    }

                    @Override
                    public void onRewardVideoResult(List<KsRewardVideoAd> ads) {
                    }

                    @Override
                    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                        adapter.rewardAd = ads == null || ads.isEmpty() ? null : ads.get(0);
                    }
                });
    }
}
