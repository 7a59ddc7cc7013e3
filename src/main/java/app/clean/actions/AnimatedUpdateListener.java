/*
 * Applies each frame of a ValueAnimator to one of two screens, chosen by mode: spinning the virus
 * scan graphics, or counting a temperature on the cooling result screen. The animator must produce
 * Float values, because both branches cast getAnimatedValue to Float.
 */
package app.clean.actions;

import android.animation.ValueAnimator;

import com.galneto.cleaner.business.clean.VirusKillActivity;
import com.galneto.cleaner.business.result.fragment.CoolingResultAnimActivity;
import com.talrobex.framework.base.BaseFrameActivity;

import java.util.Objects;

// 动画更新监听器，更新视图旋转和数值显示
public final class AnimatedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseFrameActivity activity;
    public final int mode;

    public AnimatedUpdateListener(BaseFrameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0: {
                VirusKillActivity activity = (VirusKillActivity) this.activity;
                // 更新视图旋转角度
                int initialDangerCount = VirusKillActivity.initialDangerCount;
                Objects.requireNonNull(activity);
                // The same angle is given to the ring, the background and the light, so the three
                // layers rotate as one.
                float floatValue = (Float) animator.getAnimatedValue();
                activity.binding.scanRing.setRotation(floatValue);
                activity.binding.scanBackground.setRotation(floatValue);
                activity.binding.scanLight.setRotation(floatValue);
                return;
            }
            default: {
                CoolingResultAnimActivity animActivity = (CoolingResultAnimActivity) activity;
                // 仅在未停止时更新数值显示
                if (!animActivity.stopped) {
                    float floatValue2 = (Float) animator.getAnimatedValue();
                    // The value is rounded to the nearest integer for display, e.g. 36.5 becomes
                    // "37" and 36.4 becomes "36".
                    animActivity.temperatureText.setText(String.valueOf(Math.round(floatValue2)));
                }
            }
        }
    }

}
