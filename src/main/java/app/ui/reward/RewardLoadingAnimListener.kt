/*
 * Drives one bar of a RewardVideoLoading view from a ValueAnimator.
 */
package app.ui.reward

import android.animation.ValueAnimator
import com.galneto.cleaner.view.RewardVideoLoading

/**
 * 动画监听
 *
 */
class RewardLoadingAnimListener(
    private val view: RewardVideoLoading,
    private val index: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values and index must lie within barScales.
        view.barScales[index] = animation.animatedValue as Float
        view.postInvalidate()
    }

}
