/*
 * Animator listener that detaches its one view from the activity's animation frame when the
 * animation ends, so finished streaks do not pile up. The other callbacks do nothing.
 */
package app.selroria.animation

import android.animation.Animator
import android.view.View
import com.galneto.cleaner.business.vip.clean.NonSelroRiaAnimationActivity

class RocketViewRemover(
    private val activity: NonSelroRiaAnimationActivity,
    private val view: View
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        activity.viewBinding.animationFrame.removeView(view)
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
