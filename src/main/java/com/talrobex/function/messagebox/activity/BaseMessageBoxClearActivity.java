package com.talrobex.function.messagebox.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import messagebox.MessageBoxManager;
import usage.CoolingDelay;

/**
 * Cleans the message box: onCleanStart, then every captured notification is removed (messageCount
 * of them, also from the status bar), an animation of getAnimDuration() plays, then onCleanAnimEnd.
 * Counts as a use of notification clean (type 4).
 */
public abstract class BaseMessageBoxClearActivity extends BaseFrameActivity {

    public int messageCount;
    public View animView;
    public TextView countView;
    public ObjectAnimator animator;

    public abstract void parseIntent();

    public abstract long getAnimDuration();

    public abstract void onCleanStart();

    public abstract void onCleanAnimEnd();

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_message_box_clear);
        ((NaviBar) findViewById(R.id.message_clear_navi)).setTitle(getString(R.string.message_box_title));
        animView = findViewById(R.id.message_clear_anim);
        countView = findViewById(R.id.message_clear_count);
        parseIntent();
        onCleanStart();
        MessageBoxManager.init(getApplication());
        messageCount = MessageBoxManager.getInstance().cleanAll();
        CoolingDelay.record(4);
        countView.setText(getString(R.string.message_box_cleaning, messageCount));
        animator = ObjectAnimator.ofFloat(animView, View.ROTATION, 0f, 720f);
        animator.setDuration(getAnimDuration());
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!activityDestroyed && !isFinishing()) {
                    onCleanAnimEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDestroy() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.removeAllListeners();
            a.cancel();
        }
        super.onDestroy();
    }
}
