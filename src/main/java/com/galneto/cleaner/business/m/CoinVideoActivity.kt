package com.galneto.cleaner.business.m

import ad.listener.AdListener
import admodel.AdData
import adresponse.RewardVideoResponse
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.CoroutineUtils
import com.galneto.cleaner.view.RewardVideoLoading
import com.galneto.qnqlw.R
import com.talrobex.ad.cache.AdBridgeLoader
import com.talrobex.framework.base.BaseFrameActivity
import kotlin.coroutines.resume

/**
 * Shows the reward video of extra_ad_pos behind a loading spinner (text key_of_loading_text).
 * Closing the video after its reward, or closing another ad style after it showed, counts as
 * success: the result is RESULT_REWARDED and the launcher's continuation gets Success. A failed
 * load, a failed show or leaving early gives Failure.
 */
open class CoinVideoActivity : BaseFrameActivity() {
    private var adLoader: AdBridgeLoader? = null
    private var loadingView: View? = null
    private var rewarded = false
    private var done = false

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_video)
        loadingView = findViewById(R.id.reward_video_loading_group)
        findViewById<TextView>(R.id.reward_video_loading_text).text = intent.getStringExtra(KEY_LOADING_TEXT) ?: ""
        findViewById<RewardVideoLoading>(R.id.reward_video_loading).startAnimation()
        val position = intent.getStringExtra(EXTRA_AD_POS)
        if (position.isNullOrEmpty()) {
            finishWith(false)
            return
        }
        val builder = AdBridgeLoader.Builder()
        builder.context = this
        builder.activity = this
        builder.adPos = position
        builder.lifecycleOwner = this
        builder.autoLoadEnabled = true
        builder.autoRefresh = false
        builder.loadSecondEnabled = false
        builder.loadCallback = object : app.ad.callback.AdListener {
            override fun onEventError(code: Int, msg: String) {
                finishWith(false)
            }

            override fun onAdReady(adData: AdData) {
            }
        }
        builder.adListener = object : AdListener() {
            override fun onAdImpression(adData: AdData) {
                if (adData is RewardVideoResponse) {
                    onVideoAdShow(adData)
                } else {
                    onInterstitialAdShow()
                }
            }

            override fun onAdRewarded(adData: AdData) {
                rewarded = true
            }

            override fun onAdClosed(adData: AdData) {
                finishWith(rewarded || (adData !is RewardVideoResponse && adData.isShown))
            }

            override fun onAdCompleted(adData: AdData) {
                finishWith(rewarded || adData !is RewardVideoResponse)
            }

            override fun onAdFailed(adData: AdData, errorCode: Int, errorMsg: String) {
                finishWith(false)
            }
        }
        adLoader = builder.build().also { it.loadAd() }
    }

    open fun onVideoAdShow(adData: AdData) {
        loadingView?.visibility = View.GONE
    }

    open fun onInterstitialAdShow() {
        loadingView?.visibility = View.GONE
    }

    /** The video ended: success when it earned its reward. Subclasses act on it before the page closes. */
    open fun onVideoResult(success: Boolean) {
    }

    private fun finishWith(success: Boolean) {
        if (done) {
            return
        }
        done = true
        if (success) {
            setResult(RESULT_REWARDED)
        }
        onVideoResult(success)
        val continuation = RewardVideoLauncher.continuation
        RewardVideoLauncher.continuation = null
        continuation?.resume(
            if (success) RewardVideoLauncher.LaunchResult.Success() else RewardVideoLauncher.LaunchResult.Failure()
        )
        onRewardResult(success)
        finish()
    }

    /** The video's outcome, just before the page closes (for pages opened without the launcher). */
    open fun onRewardResult(success: Boolean) {
    }

    override fun onDestroy() {
        // Leaving before the ad ended is a failure for whoever waits.
        finishWith(false)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_AD_POS = "extra_ad_pos"
        const val KEY_LOADING_TEXT = "key_of_loading_text"
        const val RESULT_REWARDED = 1000

        @JvmStatic
        fun buildIntent(adPos: String, loadingText: String): Intent =
            Intent(CoroutineUtils.appInstance, CoinVideoActivity::class.java)
                .putExtra(EXTRA_AD_POS, adPos)
                .putExtra(KEY_LOADING_TEXT, loadingText)
    }
}
