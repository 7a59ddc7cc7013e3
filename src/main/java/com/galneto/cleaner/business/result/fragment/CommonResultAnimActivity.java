package com.galneto.cleaner.business.result.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneto.qnqlw.R;
import com.talrobex.framework.view.NaviBar;

/**
 * The done animation of every clean job but cooling: the result icon grows in and the page says
 * what finished, then the result page follows.
 */
public class CommonResultAnimActivity extends BaseResultAnimActivity {

    public static final long ANIM_DURATION = 1200L;

    public ImageView resultIcon;
    public TextView titleView;
    public ObjectAnimator animator;

    public static Intent createIntent(Context context, Bundle bundle) {
        return new Intent(context, CommonResultAnimActivity.class).putExtras(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_result_anim;
    }

    @Override
    public void initAnimViews() {
        NaviBar naviBar = findViewById(R.id.result_anim_navi);
        naviBar.setTitle(getString(titleOf(pageType)));
        resultIcon = findViewById(R.id.result_anim_icon);
        titleView = findViewById(R.id.result_anim_title);
        titleView.setText(doneTextOf(pageType));
    }

    @Override
    public void startAnim() {
        animator = ObjectAnimator.ofPropertyValuesHolder(resultIcon,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f));
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimFinished();
            }
        });
        animator.start();
    }

    /** The feature name of a page type, for the title bar. */
    public static int titleOf(int pageType) {
        switch (pageType) {
            case 2:
                return R.string.function_qq;
            case 3:
                return R.string.function_wx;
            case 4:
                return R.string.function_push;
            case 5:
                return R.string.function_boost_phone;
            case 7:
                return R.string.function_deep_speed;
            case 11:
                return R.string.function_fast_trash_clean;
            case 14:
                return R.string.clear_sdk_zallatia_title;
            case 15:
                return R.string.installation_package_cleanup_title;
            case 16:
                return R.string.one_key_power_saving;
            case 17:
            case 18:
                return R.string.safety_adware_navi_back;
            default:
                return R.string.function_clean_full;
        }
    }

    public static int doneTextOf(int pageType) {
        switch (pageType) {
            case 4:
                return R.string.result_anim_done_notification;
            case 5:
                return R.string.result_anim_done_boost;
            case 7:
            case 16:
                return R.string.result_anim_done_optimize;
            case 17:
            case 18:
                return R.string.result_anim_done_safe;
            default:
                return R.string.result_anim_done_clean;
        }
    }

    @Override
    protected void onDestroy() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDestroy();
    }
}
