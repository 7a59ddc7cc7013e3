package app.result;

import android.animation.Animator;

import com.galneto.cleaner.business.result.fragment.CoolingResultAnimActivity;
import com.galneto.qnqlw.R;

public final class CoolingTextAnimListener implements Animator.AnimatorListener {
    public final CoolingResultAnimActivity activity;


    @Override
    public final void onAnimationRepeat(Animator animator) {
    }


    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CoolingResultAnimActivity coolingResultAnimActivity = this.activity;
        // onAnimationEnd also runs after a cancel, so this check alone keeps the text from
        // changing once the activity is stopped.
        if (!coolingResultAnimActivity.stopped) {
            coolingResultAnimActivity.titleView.setText(R.string.cooling_has_been_completed);
            this.activity.descView.setText(R.string.go_ahead_and_try_the_effect);
        }
    }

    public CoolingTextAnimListener(CoolingResultAnimActivity coolingResultAnimActivity) {
        this.activity = coolingResultAnimActivity;
    }
}
