package app.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galneto.cleaner.business.result.fragment.CoolingResultAnimActivity;

import java.util.Objects;

public final class ResultAnimatorListener extends AnimatorListenerAdapter {
    public final CoolingResultAnimActivity activity;

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationCancel(Animator animator) {
        // On cancel, only a null check is done on the activity, which throws if it is missing.
        Objects.requireNonNull(this.activity);
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
    }

    public ResultAnimatorListener(CoolingResultAnimActivity coolingResultAnimActivity) {
        this.activity = coolingResultAnimActivity;
    }
}
