/*
 * Progress callback for the slow guide animation; it copies each percent value into the first
 * guide progress bar.
 */
package com.galneto.cleaner.business.vip.clean.boost

/**
 * 进度条更新
 */
class ProgressUpdateAction(private val controller: BoostAppActivity.GuideAnimationController) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        controller.binding.guideBoostAppVs1Progress.progress = progress
    }

}
