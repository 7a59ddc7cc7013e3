/*
 * Frame listener that slides a FloatAdView sideways: each animated Integer becomes the new left
 * edge, while the width, top and bottom stay the same.
 */
package app.home.click;

import android.animation.ValueAnimator;

import com.galneto.cleaner.home.fragment.FloatAdView;

public final class FloatAdSlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatAdView adView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int left = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        FloatAdView floatAdView = this.adView;
        // This calls layout directly, so the move holds only until the next layout pass unless the
        // margins are also updated.
        floatAdView.layout(left, floatAdView.getTop(), adView.getWidth() + left, adView.getBottom());
    }

    public FloatAdSlideListener(FloatAdView floatAdView) {
        this.adView = floatAdView;
    }
}
