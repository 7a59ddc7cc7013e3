/*
 * Restarts an animator each time it ends, so it repeats without a repeat count.
 */
package app.home.click

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class LoopAnimatorListener : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animation.start()
    }
}
