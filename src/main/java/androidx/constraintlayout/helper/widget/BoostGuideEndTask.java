package androidx.constraintlayout.helper.widget;

import android.view.View;

import com.galneto.cleaner.business.vip.clean.boost.BoostAppActivity;

/**
 * Posted when one of the boost teaser's two guide animations ends (kind 4): once both have run,
 * the VIP boost button shows.
 */
public final class BoostGuideEndTask implements Runnable {
    public final Object target;
    public final int kind;

    public BoostGuideEndTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            BoostAppActivity.GuideAnimationController controller = (BoostAppActivity.GuideAnimationController) target;
            if (controller.isRunning() && controller.isDispatching()) {
                controller.getBinding().vipBoostBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
