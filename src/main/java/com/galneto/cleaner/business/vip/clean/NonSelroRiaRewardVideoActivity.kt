/*
 * Records analytics events when the parent's reward video or interstitial ad is shown on the
 * cleaning flow.
 */
package com.galneto.cleaner.business.vip.clean

import admodel.AdData
import com.galneto.cleaner.business.m.CoinVideoActivity
import stats.Analytics

class NonSelroRiaRewardVideoActivity : CoinVideoActivity() {
    override fun onVideoAdShow(adData: AdData) {
        super.onVideoAdShow(adData)
        Analytics.getInstance()
            .onEvent("VIP_mix", "VIP_mix_clean_video")
    }

    /**
     * Unlike onVideoAdShow, this override does not invoke the parent's handling.
     */
    override fun onInterstitialAdShow() {
        Analytics.getInstance()
            .onEvent("VIP_mix", "VIP_mix_clean_inter")
    }
}
