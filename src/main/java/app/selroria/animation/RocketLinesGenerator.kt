/*
 * Draws falling white streaks over the animation frame. Every 100 ms it builds a view one dp wide
 * with random height, opacity and horizontal position. On the main thread it adds that view and
 * slides it down by layoutHeight over one second, and RocketViewRemover then drops it. The loop
 * never exits by itself, so it stops only when its coroutine is cancelled at a suspension point.
 */
package app.selroria.animation

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import com.galneto.cleaner.business.vip.clean.NonSelroRiaAnimationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.util2.AppUtils
import kotlin.random.Random

class RocketLinesGenerator(
    private val activity: NonSelroRiaAnimationActivity,
    private val layoutWidth: Int,
    private val layoutHeight: Int
) {

    suspend fun generate() {
        while (true) {
            // nextFloat lies in [0, 1), so alpha lies in [0.1, 1.1).
            val alpha = Random.nextFloat() + 0.1f
            // The upper bound is exclusive, so x runs in dp from 2 to one less than the screen
            // width and is converted to pixels below.
            val x = Random.nextInt(2, AppUtils.getScreenWidthDp(activity))
            val rocketView = View(activity).apply {
                this.alpha = alpha
                translationX = AppUtils.dpToPx(activity, x.toFloat()).toFloat()
                setBackgroundColor(Color.WHITE)
            }
            val w = AppUtils.dpToPx(activity, 1f)
            // Height is a random 30 to 59 dp.
            val h = AppUtils.dpToPx(
                activity,
                Random.nextInt(30, 60).toFloat()
            )
            // Adding the view and starting its animator both switch to the main thread.
            withContext(Dispatchers.Main) {
                activity.viewBinding.animationFrame.addView(rocketView, w, h)
                ObjectAnimator.ofFloat(rocketView, View.TRANSLATION_Y, 0f, layoutHeight.toFloat()).apply {
                    duration = 1000
                    interpolator = LinearInterpolator()
                    addListener(RocketViewRemover(activity, rocketView))
                }.start()
            }
            delay(100)
        }
    }

}
