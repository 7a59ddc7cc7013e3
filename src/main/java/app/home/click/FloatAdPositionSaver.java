/*
 * Animator end listener that writes a FloatAdView's final on-screen position into its margins.
 * This makes a later layout pass place the view where the animation left it.
 */
package app.home.click;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.galneto.cleaner.home.fragment.FloatAdView;

public final class FloatAdPositionSaver extends AnimatorListenerAdapter {
    public final FloatAdView adView;

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewGroup.LayoutParams layoutParams;
        super.onAnimationEnd(animator);
        // Only margin layout params can hold the position. With any other params type, nothing is
        // written.
        ViewGroup.LayoutParams currentParams = adView.getLayoutParams();
        boolean isMarginParams = currentParams instanceof ViewGroup.MarginLayoutParams;
        if (isMarginParams) {
            layoutParams = currentParams;
        } else {
            layoutParams = null;
        }
        // Keep the view where the animation left it
        if (isMarginParams) {
            ((ViewGroup.MarginLayoutParams)layoutParams).leftMargin = adView.getLeft();
            ((ViewGroup.MarginLayoutParams)layoutParams).topMargin = adView.getTop();
            // Assigning the params again makes the view request a new layout that uses the updated
            // margins.
            adView.setLayoutParams(currentParams);
        }
    }

    public FloatAdPositionSaver(FloatAdView floatAdView) {
        this.adView = floatAdView;
    }
}
