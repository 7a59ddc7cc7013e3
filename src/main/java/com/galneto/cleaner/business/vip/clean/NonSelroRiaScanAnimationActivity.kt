/*
 * Shows a scan screen that loads one ad position while a 3s progress animation, a looping GIF and
 * a floating icon run, then hands off to the cleaning animation screen. onCreateContent builds an
 * AdBridgeLoader with automatic loading and refreshing off and starts the load explicitly. It also
 * launches ScanDelayCoroutine on Dispatchers.Default in lifecycleScope. The ad callback, the ad
 * listener, the animation listeners and that coroutine all receive this activity instance.
 * handleAdCallback stops the background job before showing a loaded ad, openCleanAnimation
 * replaces this screen with NonSelroRiaAnimationActivity, and onDestroy releases the animators,
 * both ads and the loader.
 */
package com.galneto.cleaner.business.vip.clean

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.cleaner.animation.AnimationUpdateListener
import admodel.AdData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galneto.cleaner.databinding.ActivityNonSelroRiaScanAnimationBinding
import com.galneto.qnqlw.R
import com.iwangding.basis.util.LogUtil
import com.talrobex.ad.cache.AdBridgeLoader
import com.talrobex.framework.base.BaseFrameActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import stats.Analytics
import ui.StatusBarUtils
import app.util2.AppUtils
import app.selroria.animation.ScanAdAdapter
import app.selroria.animation.ScanAdCallback
import app.selroria.animation.ScanAnimationListener
import app.selroria.animation.ScanDelayCoroutine

class NonSelroRiaScanAnimationActivity : BaseFrameActivity() {
    lateinit var viewBinding: ActivityNonSelroRiaScanAnimationBinding
    var progressAnimator: ValueAnimator? = null
    var bounceAnimator: ObjectAnimator? = null
    var adLoader: AdBridgeLoader? = null // 广告实例
    var scanFinished = false // 扫描动画状态
    var adClosed = false // 广告关闭状态
    var rewardAd: AdData? = null
    var interstitialAd: AdData? = null
    /**
     * Held so handleAdCallback can cancel the scan coroutine once an ad is ready to show;
     * lifecycleScope also cancels it on destroy.
     */
    var loadJob: Job? = null

    companion object {
        const val DEFAULT_INDEX = 0
        @JvmStatic
        fun openCleanAnimation(activity: NonSelroRiaScanAnimationActivity) {
            // Calling finish() right after startActivity removes the scan screen from the back
            // stack, so leaving the cleaning screen does not return here.
            activity.startActivity(Intent(activity, NonSelroRiaAnimationActivity::class.java))
            activity.finish()
        }

        @JvmStatic
        fun handleAdCallback(activity: NonSelroRiaScanAnimationActivity, ad: AdData) {
            // Cancelling loadJob first stops the background scan coroutine before the ad is shown;
            // once onDestroy has nulled adLoader, showAd is skipped.
            activity.loadJob?.cancel()
            activity.adLoader?.showAd(ad)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#1A4BFF"))
        // 初始化 ViewBinding
        viewBinding = ActivityNonSelroRiaScanAnimationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // 初始化广告加载器
        adLoader = AdBridgeLoader.Builder().apply {
            activity = this@NonSelroRiaScanAnimationActivity
            context = this@NonSelroRiaScanAnimationActivity
            adPos = "new_scan_video"
            // Together with the next two flags, this turns off automatic loading, refresh and a
            // second load, so the only request is the explicit loadAd() below.
            autoLoadEnabled = false
            autoRefresh = false
            loadSecondEnabled = false
            loadCallback = ScanAdCallback(this@NonSelroRiaScanAnimationActivity)
            adListener = ScanAdAdapter(this@NonSelroRiaScanAnimationActivity)
        }.build()
        // The returned value is logged only when it is non-null.
        adLoader?.loadAd()?.let {
            LogUtil.d("dev", "开始加载广告: $it")
        }
        // 启动后台协程
        loadJob = lifecycleScope.launch(Dispatchers.Default) { ScanDelayCoroutine(this@NonSelroRiaScanAnimationActivity).startScan() }

        // 加载 gif 动态图
        val options = RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        // asGif() decodes the drawable as an animated GIF, and DATA caching stores the source data
        // rather than the transformed output.
        Glide.with(this).asGif()
            .load(R.drawable.non_vip_scan_animator).apply(options).into(viewBinding.scanImage)
        // 进度动画
        ValueAnimator.ofInt(0, 371).apply {
            // Counts from 0 to 371 over 3000 ms with the default accelerate-decelerate
            // interpolator, so the value moves slowest at the start and end; each frame's value
            // goes to AnimationUpdateListener.
            duration = 3000 // 动画时长
            // 监听数值变化
            addUpdateListener(
                AnimationUpdateListener(
                    this@NonSelroRiaScanAnimationActivity,
                    4
                )
            )
            // 监听动画状态
            addListener(ScanAnimationListener(this@NonSelroRiaScanAnimationActivity))
            // 启动动画
            start()
            // 保存实例
            progressAnimator = this
        }
        // 图标上下浮动动画
        bounceAnimator = ObjectAnimator.ofFloat(
            viewBinding.iconsGroup,
            View.TRANSLATION_Y,
            0f,
            AppUtils.dpToPx(this, 10f).toFloat()
        ).apply {
            // Uses the same float as the cleaning screen: 0 to 10dp and back, a 2s round trip.
            interpolator = LinearInterpolator()
            duration = 1000 // 动画持续时间为 1 秒
            repeatCount = ValueAnimator.INFINITE // 无限重复
            repeatMode = ValueAnimator.REVERSE // 自动逆向播放
            start()
        }

        // Logged on every onCreateContent, including after recreation.
        Analytics.getInstance()
            .onEvent("VIP_mix", "VIP_mix_scan")
    }

    override fun onDestroy() {
        // If the progress animation is still running, cancel() still delivers onAnimationCancel
        // and onAnimationEnd to its listeners, so ScanAnimationListener can run during destroy.
        progressAnimator?.cancel()
        bounceAnimator?.cancel()
        // Both ads are destroyed before the loader, and the loader reference is then cleared so
        // companion helpers called later see null.
        rewardAd?.destroy()
        interstitialAd?.destroy()
        adLoader?.onDestroy()
        adLoader = null
        super.onDestroy()
    }

    /**
     * An empty override without super, so the back key is ignored for the whole scan.
     */
    override fun onBackPressed() {
        // 禁止
    }
}
