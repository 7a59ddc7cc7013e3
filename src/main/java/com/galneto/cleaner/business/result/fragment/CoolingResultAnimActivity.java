package com.galneto.cleaner.business.result.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.TextView;
import android.view.View;

import com.galneto.qnqlw.R;
import com.talrobex.framework.view.NaviBar;

import app.result.CoolingAnimatorUpdateListener;
import app.result.CoolingTextAnimListener;
import app.result.ResultAnimatorListener;
import tools.TemperatureUtils;

/**
 * The cooling done animation: the snowflake pulses while the temperature counts down from the
 * phone's reading by one degree per stopped hot app (at most five), then the texts say cooling is
 * done and the result page follows.
 */
public class CoolingResultAnimActivity extends BaseResultAnimActivity {

    public static final long ANIM_DURATION = 2000L;
    public static final int MAX_DROP = 5;

    public boolean stopped;
    public TextView temperatureText;
    public View scaleView;
    public TextView titleView;
    public TextView descView;
    public ValueAnimator scaleAnimator;
    public ValueAnimator temperatureAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cooling_result_anim;
    }

    @Override
    public void initAnimViews() {
        ((NaviBar) findViewById(R.id.result_anim_navi)).setTitle(getString(R.string.function_cooling));
        temperatureText = findViewById(R.id.cooling_anim_temperature);
        scaleView = findViewById(R.id.cooling_anim_scale);
        titleView = findViewById(R.id.cooling_anim_title);
        descView = findViewById(R.id.cooling_anim_desc);
        titleView.setText(R.string.cooling_anim_running);
    }

    @Override
    public void startAnim() {
        float from = TemperatureUtils.getCurrentTemperature();
        float to = from - Math.min(Math.max(extras.getInt("extra_hot_count", 0), 0), MAX_DROP);
        temperatureText.setText(String.valueOf(Math.round(from)));

        scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f);
        scaleAnimator.setDuration(ANIM_DURATION / 2);
        scaleAnimator.setRepeatCount(1);
        scaleAnimator.addUpdateListener(new CoolingAnimatorUpdateListener(this));
        scaleAnimator.addListener(new ResultAnimatorListener(this));
        scaleAnimator.start();

        temperatureAnimator = ValueAnimator.ofFloat(from, to);
        temperatureAnimator.setDuration(ANIM_DURATION);
        temperatureAnimator.addUpdateListener(animation -> {
            if (!stopped) {
                temperatureText.setText(String.valueOf(Math.round((Float) animation.getAnimatedValue())));
            }
        });
        temperatureAnimator.addListener(new CoolingTextAnimListener(this));
        temperatureAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimFinished();
            }
        });
        temperatureAnimator.start();
    }

    @Override
    protected void onDestroy() {
        stopped = true;
        if (temperatureAnimator != null) {
            temperatureAnimator.removeAllListeners();
            temperatureAnimator.cancel();
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        super.onDestroy();
    }
}
