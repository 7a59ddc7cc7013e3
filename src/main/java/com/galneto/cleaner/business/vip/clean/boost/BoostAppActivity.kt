/*
 * Runs the boost guide screen. A scan's result from the base class fills the app-count view and
 * reveals the details view. Either button opens MemoryBoostActivity and then finishes this one.
 * Meanwhile the guide controller registers two frame-animation dispatchers as lifecycle observers,
 * so both play side by side from each ON_START and stop at ON_STOP. The last scan result sits in a
 * static field from onScanFinished until onDestroy.
 */
package com.galneto.cleaner.business.vip.clean.boost

import stats.Analytics
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.BoostGuideEndTask
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import boost.BoostManager
import boost.BoostAction as BoostScanResult
import com.ralrobex.sdk.boost.BaseBoostLogicActivity
import com.galneto.cleaner.business.clean.MemoryBoostActivity
import com.galneto.cleaner.databinding.ActivityBoostAppGuidBinding
import com.galneto.qnqlw.R
import app.common.CoroutineUtils
import task.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewutil.ViewShowHide

class BoostAppActivity : BaseBoostLogicActivity() {

    companion object {
        @JvmField
        var lastResult: BoostScanResult? = null

        fun launchMemoryBoostAndFinish(activity: BoostAppActivity) {
            val intent = Intent(CoroutineUtils.appInstance, MemoryBoostActivity::class.java)
            // Both flags are sent as true, and this activity finishes right after starting the
            // target, so it leaves the back stack.
            intent.putExtra("EXTRA_DISPLAY_RESULT", true)
            intent.putExtra("auto_start_clean", true)
            // 启动MemoryBoostActivity
            activity.startActivity(intent)
            // 关闭自己
            activity.finish()
        }
    }

    private val binding by lazy {
        ActivityBoostAppGuidBinding.inflate(layoutInflater)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        setContentView(binding.root)
        initBoostLogic()
        // The controller is not stored here; the lifecycle keeps its two dispatchers as observers,
        // which keeps them alive.
        GuideAnimationController(this, binding).start()
        // The details view and the VIP button both lead to the same handoff.
        binding.guideBoostAppCountDetails.setOnClickListener { StartBoostClickAction(this).invoke() }
        binding.vipBoostBtn.setOnClickListener { OpenBoostClickAction(this).invoke() }
        Analytics.getInstance().onEvent("speed_page", "speed_page_show")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.getInstance().onEvent("speed_page", "speed_page_close")
    }

    override fun onBoostFinished() {
        // 空实现
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any scan still running once the screen is gone; the safe call skips this when the
        // manager has no helper.
        BoostManager.getInstance().processClearHelper?.cancelScan()
        lastResult = null
    }

    override fun onRestart() {
        super.onRestart()
        // On return from the stopped state the count is refreshed from the stored result; before
        // the first scan finishes nothing changes.
        lastResult?.let {
            binding.guideBoostAppCount.text = it.appCount().toString()
        }
    }

    override fun onScanFinished(result: BoostScanResult) {
        lastResult = result
        // 给界面的进程数赋值
        binding.guideBoostAppCount.text = result.appCount().toString()
        // The details view doubles as a start button and appears only once a count exists.
        ViewShowHide.show(binding.guideBoostAppCountDetails)
    }

    override fun onScanProgress(scannedCount: Long) {
        // 空实现
    }

    /**
     * 引导动画控制器
     */
    class GuideAnimationController(private val activity: BaseBoostLogicActivity, val binding: ActivityBoostAppGuidBinding) {

        /**
         * Ten frames shared by both animations; each dispatcher pairs them with its own per-frame
         * delay.
         */
        private val iconResIds = listOf(
            R.drawable.icon_vip_boot_guide_1,
            R.drawable.icon_vip_boot_guide_2,
            R.drawable.icon_vip_boot_guide_3,
            R.drawable.icon_vip_boot_guide_4,
            R.drawable.icon_vip_boot_guide_5,
            R.drawable.icon_vip_boot_guide_6,
            R.drawable.icon_vip_boot_guide_7,
            R.drawable.icon_vip_boot_guide_8,
            R.drawable.icon_vip_boot_guide_9,
            R.drawable.icon_vip_boot_guide_10)

        /**
         * Slow run on binding.before: 10 frames at 250 ms plus the trailing 1000 ms gives 3500 ms
         * before the end callback sets isRunning and posts the guide event; it fills
         * guideBoostAppVs1Progress.
         */
        private val slowDispatcher by lazy {
            val animationList = iconResIds.map { resId -> AnimationStep(resId, 250) }
            AnimationDispatcher(activity.lifecycleScope, animationList, binding.before, ClearAnimatingAction(this), SetAnimatingAction(this), ProgressUpdateAction(this))
        }

        /**
         * Fast run on binding.after: 10 at 100 ms plus 1000 ms is 2000 ms; it toggles
         * isDispatching and drives guideBoostAppVs2Progress.
         */
        private val fastDispatcher = run {
            val animationList = iconResIds.map { resId -> AnimationStep(resId, 100) }
            AnimationDispatcher(activity.lifecycleScope, animationList, binding.after, {
                isDispatching = false
            }, {
                isDispatching = true
                EventBus.post(BoostGuideEndTask(this, 4))
            }, {
                binding.guideBoostAppVs2Progress.progress = it
            })
        }

        /**
         * Set false when the slow run begins and true when it ends.
         */
        var isRunning = false

        /**
         * Same pattern, driven by the fast run.
         */
        var isDispatching = false

        fun start() {
            activity.lifecycle.addObserver(slowDispatcher)
            activity.lifecycle.addObserver(fastDispatcher)
        }

    }

    /**
     * 动画帧描述
     */
    class AnimationStep(val resId: Int, val delayMillis: Long)

    /**
     * 动画播放调度器
     */
    class AnimationDispatcher(
        private val scope: CoroutineScope,
        private val animations: List<AnimationStep>,
        private val imageView: ImageView,
        private val onStart: () -> Unit,
        private val onEnd: () -> Unit,
        private val onProgress: (Int) -> Unit
    ) : LifecycleEventObserver {

        /**
         * Handle of the latest run, replaced on each start, so ON_STOP cancels only that one.
         */
        private var job: Job? = null

        fun start() {
            job = scope.launch(Dispatchers.Main) {
                onStart()
                animations.forEachIndexed { index, step ->
                    val progress = 1.0 * (index + 1) / animations.size * 100
                    onProgress(progress.toInt())
                    imageView.setImageResource(step.resId)
                    // Suspends without blocking the main thread; a cancel from ON_STOP takes
                    // effect here and skips the end callback.
                    delay(step.delayMillis)
                }
                delay(1000L)
                onEnd()
            }
        }

        /**
         * Each ON_START replays the sequence from the first frame; other events are ignored, and
         * lifecycleScope also ends the job on destroy.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_START) {
                start()
            } else if (event == Lifecycle.Event.ON_STOP) {
                job?.cancel()
            }
        }
    }

    /**
     * 开始加速按钮的行为
     */
    class StartBoostClickAction(private val activity: BoostAppActivity) : () -> Unit {

        override fun invoke() {
            launchMemoryBoostAndFinish(activity)
        }

    }

    /**
     * 加速按钮的行为
     */
    class OpenBoostClickAction(private val activity: BoostAppActivity) : () -> Unit {

        override fun invoke() {
            launchMemoryBoostAndFinish(activity)
        }

    }

}
