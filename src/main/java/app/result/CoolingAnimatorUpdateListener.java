package app.result;

import android.animation.ValueAnimator;

import com.galneto.cleaner.business.result.fragment.CoolingResultAnimActivity;

import java.util.Objects;

public final class CoolingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CoolingResultAnimActivity activity;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CoolingResultAnimActivity coolingResultAnimActivity = this.activity;
        Objects.requireNonNull(coolingResultAnimActivity);
        // The animator must produce Float values; an int animator throws ClassCastException here.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // The same value is used for X and Y, so the view scales evenly.
        coolingResultAnimActivity.scaleView.setScaleX(floatValue);
        coolingResultAnimActivity.scaleView.setScaleY(floatValue);
    }

    public CoolingAnimatorUpdateListener(CoolingResultAnimActivity coolingResultAnimActivity) {
        this.activity = coolingResultAnimActivity;
    }
}
