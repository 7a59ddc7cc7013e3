package com.talrobex.ad.gromore.adapter.gdt;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

/** GDT reward video served through the GroMore mediation: holds the loaded GDT ad. */
public final class GdtCustomerReward {

    public RewardVideoAD rewardVideoAD;

    /** Shows the loaded reward video over the activity (on the main thread). */
    public static void showAd(GdtCustomerReward adapter, Activity activity) {
        if (adapter.rewardVideoAD != null && activity != null) {
            adapter.rewardVideoAD.showAD(activity);
        }
    }
}
