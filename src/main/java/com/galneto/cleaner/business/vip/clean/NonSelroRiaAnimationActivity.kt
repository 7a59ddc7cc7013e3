/*
 * Runs a cleaning screen that plays two endless decorative animations while a countdown flow
 * updates on-screen text and then runs a completion step. onCreateContent inflates the layout and
 * starts the icon float. It defers the line scroll until the lines group has a measured height,
 * then collects the countdown in lifecycleScope. The countdown is produced on Dispatchers.Default,
 * while onEach and onCompletion run on Main because of the second flowOn. onCompletion also fires
 * if the collection is cancelled along with lifecycleScope.
 */
package com.galneto.cleaner.business.vip.clean

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.callbacks.MultiActionClickListener
import com.galneto.cleaner.databinding.ActivityNonSelroRiaAnimationBinding
import com.talrobex.framework.base.BaseFrameActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import stats.Analytics
import ui.StatusBarUtils
import app.util2.AppUtils
import app.selroria.animation.CountdownFlow
import app.selroria.animation.CountdownCompletion
import app.selroria.animation.CountdownTextUpdater

class NonSelroRiaAnimationActivity : BaseFrameActivity() {
    lateinit var viewBinding: ActivityNonSelroRiaAnimationBinding
    var translationAnimator: ObjectAnimator? = null // 图标的上下浮动动画
    private var linesAnimator: ObjectAnimator? = null // 线条滚动动画

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#0056F9"))
        // 初始化 ViewBinding
        viewBinding = ActivityNonSelroRiaAnimationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // 按钮点击事件
        viewBinding.button.setOnClickListener(MultiActionClickListener(this, 3))
        // 图标上下浮动动画
        translationAnimator = ObjectAnimator.ofFloat(
            viewBinding.iconsGroup, // 要应用动画的视图
            View.TRANSLATION_Y,
            0f, // 起始位置
            AppUtils.dpToPx(this, 10f).toFloat() // 目标位置
        ).apply {
            interpolator = LinearInterpolator() // 设置线性插值器
            duration = 1000 // 动画持续时间为 1 秒
            repeatCount = ValueAnimator.INFINITE // 无限重复
            repeatMode = ValueAnimator.REVERSE // 设置为往返播放
            start() // 启动动画
        }

        // 布局完成后按线条区域高度启动滚动动画
        viewBinding.linesGroup.post {
            val height = viewBinding.linesGroup.height.toFloat()
            // Uses the default RESTART mode, so for a 200px group the lines slide from -200 to 0
            // each second and then jump back to -200, giving a continuous scroll.
            linesAnimator = ObjectAnimator.ofFloat(viewBinding.linesGroup, View.TRANSLATION_Y, -height, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
        // 清理流程在后台执行，回调切回主线程
        CountdownFlow().countdown()
            .flowOn(Dispatchers.Default)
            .onCompletion { CountdownCompletion(this@NonSelroRiaAnimationActivity).onCompletion() }
            .onEach { CountdownTextUpdater(this@NonSelroRiaAnimationActivity).update(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)

        // Logged on every onCreateContent, so a recreated activity logs the event again.
        Analytics.getInstance()
            .onEvent("VIP_mix", "VIP_mix_clean")
    }

    /**
     * Cancel the endless float and line scrolling so they stop driving the views after destroy.
     */
    override fun onDestroy() {
        // 停止动画
        translationAnimator?.cancel()
        // linesAnimator stays null if the activity is destroyed before the posted runnable has
        // run, hence the ?. call.
        linesAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * An empty override that does not call super, so the back key does nothing and the screen
     * stays until something else finishes it.
     */
    override fun onBackPressed() {
        // 禁止
    }
}
