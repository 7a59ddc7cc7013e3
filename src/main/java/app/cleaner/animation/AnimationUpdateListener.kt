/*
 * Applies each ValueAnimator frame to one of several screens, with type choosing how target is
 * cast and which property is updated. Types 0 to 4 each expect a specific view or activity, and
 * any other type treats target as a ScanFragment. A wrong target or value type throws
 * ClassCastException on the first frame.
 */
package app.cleaner.animation

import android.animation.ValueAnimator
import android.widget.ImageView
import com.galneto.cleaner.business.lockscreen.view.WaveBallView
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity
import com.galneto.cleaner.business.safe.view.WifiSafetyCheckAnimView
import com.galneto.cleaner.business.vip.clean.NonSelroRiaScanAnimationActivity
import com.galneto.cleaner.home.fragment.ScanFragment
import com.galneto.qnqlw.R

class AnimationUpdateListener(val target: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Types 0 to 3 read Float animated values, while type 4 and the default read Int values,
        // so the animator must be built to match.
        when (type) {
            0 -> {
                val view = target as WaveBallView
                view.progress = animation.animatedValue as Float
                view.invalidate()
            }
            1 -> {
                val activity = target as CommonResultAnimActivity
                val scale = animation.animatedValue as Float
                activity.resultIcon.scaleX = scale
                activity.resultIcon.scaleY = scale
            }
            2 -> {
                (target as ImageView).rotation = animation.animatedValue as Float
            }
            3 -> {
                val view = target as WifiSafetyCheckAnimView
                view.progress = animation.animatedValue as Float
                view.invalidate()
            }
            4 -> {
                val animatedValue = animation.animatedValue as Int
                (target as NonSelroRiaScanAnimationActivity).viewBinding.trashSizeText.text = target.getString(R.string.trash_size, animatedValue)

                return
            }

            else -> {
                val animatedValue = animation.animatedValue as Int
                (target as ScanFragment).binding.scanWavesView.layoutParams.height = animatedValue
                // Changing layoutParams.height alone does not re-measure the view, so
                // requestLayout is needed for the new height to show.
                target.binding.scanWavesView.requestLayout()
            }
        }
    }

}
