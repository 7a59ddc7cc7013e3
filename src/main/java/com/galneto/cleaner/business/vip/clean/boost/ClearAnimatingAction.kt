/*
 * Start callback for the slow guide animation; it marks the controller as not running.
 */
package com.galneto.cleaner.business.vip.clean.boost

/**
 * 清除引导动画状态
 */
class ClearAnimatingAction(private val controller: BoostAppActivity.GuideAnimationController) : () -> Unit {

    override fun invoke() {
        controller.isRunning = false
    }
}
