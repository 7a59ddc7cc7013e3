package app.storage.scan

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * Utility object for creating a continuous spinning rotation animator.
 * 
 * This helper creates a ValueAnimator that rotates a view infinitely while
 * toggling visibility of other views (e.g., hiding icon while showing spinner).
 */
object SpinAnimatorHelper {
    
    /**
     * Creates a continuous 360° rotation animator for the specified view.
     * The animator will:
     * - Rotate the view from 0° to 360°
     * - Repeat infinitely
     * - Hide/show specified views during animation lifecycle
     * 
     * @param spinnerView The view to apply rotation to (typically a loading spinner)
     * @param viewsToToggle Views that should be hidden when animation starts
     *                      and shown when animation is cancelled
     * @return ValueAnimator configured for continuous rotation
     */
    fun createSpinAnimator(spinnerView: View, viewsToToggle: List<View>): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(spinnerView, "rotation", 0f, 360f).apply {
            // 500 ms per full turn, which is two rotations per second.
            duration = 500L
            interpolator = null // Linear interpolation for constant speed
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The toggled views become INVISIBLE rather than GONE, so they keep their layout
                // space while the spinner shows.
                viewsToToggle.forEach { it.visibility = View.INVISIBLE }
                spinnerView.visibility = View.VISIBLE
            }

            // Views are restored only in onAnimationCancel. Stopping with end() instead of
            // cancel() leaves the toggled views hidden and the spinner visible.
            override fun onAnimationEnd(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) {
                viewsToToggle.forEach { it.visibility = View.VISIBLE }
                // GONE frees the spinner's layout space once the toggled views are back.
                spinnerView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        
        return animator
    }
}
