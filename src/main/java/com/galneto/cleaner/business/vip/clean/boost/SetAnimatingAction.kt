/*
 * End callback for the slow guide animation; it marks the controller as running and posts a
 * guide-end event that carries the controller.
 */
package com.galneto.cleaner.business.vip.clean.boost

import androidx.constraintlayout.helper.widget.BoostGuideEndTask
import task.EventBus

/**
 * 设置引导动画为运行状态
 */
class SetAnimatingAction(private val controller: BoostAppActivity.GuideAnimationController) : () -> Unit {

    override fun invoke() {
        controller.isRunning = true
        EventBus.post(BoostGuideEndTask(controller, 4))
    }

}
