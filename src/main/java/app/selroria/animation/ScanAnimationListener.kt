/*
 * When the scan animation ends, sets scanFinished and moves on. The clean animation opens if the
 * ad already failed. Otherwise a stored reward ad is shown. If no ad result has arrived yet,
 * nothing happens here, and ScanAdCallback proceeds when it does.
 */
package app.selroria.animation

import android.animation.Animator
import com.galneto.cleaner.business.vip.clean.NonSelroRiaScanAnimationActivity

class ScanAnimationListener(
    private val activity: NonSelroRiaScanAnimationActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        activity.scanFinished = true
        if (activity.adClosed) {
            NonSelroRiaScanAnimationActivity.openCleanAnimation(activity)
        } else {
            activity.rewardAd?.apply { NonSelroRiaScanAnimationActivity.handleAdCallback(activity, this) }
        }
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}

}
