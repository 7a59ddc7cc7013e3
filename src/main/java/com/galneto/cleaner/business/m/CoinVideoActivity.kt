package com.galneto.cleaner.business.m

import admodel.AdData
import adresponse.RewardVideoResponse
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.common.CoroutineUtils
import com.galneto.cleaner.databinding.ActivityRewardVideoBinding
import com.talrobex.ad.cache.AdBridgeLoader
import com.talrobex.framework.base.BaseFrameActivity
import kotlin.coroutines.resume

/**
 * Plays the reward video of the ad position in the intent ("extra_ad_pos"), showing the loading
 * text ("key_of_loading_text") meanwhile. A reward video watched to its close rewards: the page
 * answers [RESULT_REWARDED] and [RewardVideoLauncher] resumes with Success; a failed load, an ad
 * without reward or Back answer Failure.
 */
open class CoinVideoActivity : BaseFrameActivity() {

    lateinit var binding: ActivityRewardVideoBinding
    private var loader: AdBridgeLoader? = null
    private var shownAd: AdData? = null
    private var rewarded = false
    private var done = false

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        binding = ActivityRewardVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvLoading.text = intent.getStringExtra("key_of_loading_text") ?: ""
        val adPos = intent.getStringExtra("extra_ad_pos") ?: "reward_unlock_vip"
        val builder = AdBridgeLoader.Builder()
        builder.activity = this
        builder.context = this
        builder.adPos = adPos
        builder.adContainer = binding.adContainer
        builder.autoLoadEnabled = false
        builder.autoRefresh = false
        builder.loadSecondEnabled = false
        builder.loadCallback = object : app.ad.callback.AdListener {
            override fun onEventError(code: Int, msg: String) {
                complete(false)
            }

            override fun onAdReady(adData: AdData) {
                loader?.showAd(adData)
            }
        }
        builder.adListener = object : ad.listener.AdListener() {
            override fun onAdImpression(adData: AdData) {
                shownAd = adData
                if (adData is RewardVideoResponse) onVideoAdShow(adData) else onInterstitialAdShow()
            }

            override fun onAdRewarded(adData: AdData) {
                rewarded = true
            }

            override fun onAdFailed(adData: AdData, errorCode: Int, errorMsg: String) {
                complete(false)
            }

            override fun onAdClosed(adData: AdData) {
                // A reward video that was shown and then closed has been watched.
                complete(rewarded || (shownAd === adData && adData is RewardVideoResponse))
            }
        }
        loader = builder.build()
        loader?.loadAd()
    }

    open fun onVideoAdShow(adData: AdData) {}

    open fun onInterstitialAdShow() {}

    private fun complete(success: Boolean) {
        if (done) return
        done = true
        setResult(if (success) RESULT_REWARDED else Activity.RESULT_CANCELED)
        val cont = RewardVideoLauncher.continuation
        RewardVideoLauncher.continuation = null
        cont?.resume(
            if (success) RewardVideoLauncher.LaunchResult.Success() else RewardVideoLauncher.LaunchResult.Failure()
        )
        finish()
    }

    override fun onBackPressed() {
        complete(false)
    }

    override fun onDestroy() {
        loader?.onDestroy()
        loader = null
        if (!done) {
            done = true
            RewardVideoLauncher.continuation?.resume(RewardVideoLauncher.LaunchResult.Failure())
            RewardVideoLauncher.continuation = null
        }
        super.onDestroy()
    }

    companion object {
        const val RESULT_REWARDED = 1000

        @JvmStatic
        fun buildIntent(adPos: String, loadingText: String): Intent =
            Intent(CoroutineUtils.appInstance, CoinVideoActivity::class.java)
                .putExtra("extra_ad_pos", adPos)
                .putExtra("key_of_loading_text", loadingText)
    }
}
