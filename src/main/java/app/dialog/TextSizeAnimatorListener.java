/*
 * Shrinks the scan fragment's size and unit text as an animation runs, skipping frames while
 * either view is null, the controller is finished or the fragment is detached.
 */
package app.dialog;

import android.animation.ValueAnimator;

import com.ralrobex.sdk.wxqq.ScanController;
import com.ralrobex.sdk.wxqq.SpecialScanFragment;

public final class TextSizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpecialScanFragment fragment;

    public TextSizeAnimatorListener(SpecialScanFragment specialScanFragment) {
        this.fragment = specialScanFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SpecialScanFragment scanFragment = fragment;
        if (scanFragment.sizeText != null && scanFragment.unitText != null) {
            ScanController openedName = scanFragment.controller;
            if (!openedName.finished && !scanFragment.isDetached()) {
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Text sizes fall linearly with the animated value: at 0 they are 87 and 27, at
                // 0.5 they are 77 and 22, and at 1 they are 67 and 17.
                fragment.sizeText.setTextSize(87.0f - (floatValue * 20.0f));
                fragment.unitText.setTextSize(27.0f - (floatValue * 10.0f));
            }
        }
    }
}
