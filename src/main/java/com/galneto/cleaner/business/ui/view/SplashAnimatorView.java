package com.galneto.cleaner.business.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.arch.core.util.Function;

/**
 * The splash loading bar. start() fills it over the given time and then calls back with this view;
 * startCountdown() fills it while an ad loads, and the countdown ends when the time is up or at
 * finishCountdown(), whichever comes first; its callback runs once. A new run replaces the last.
 */
public class SplashAnimatorView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private ValueAnimator animator;
    private Runnable countdownEnd;

    public SplashAnimatorView(Context context) {
        this(context, null);
    }

    public SplashAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33FFFFFF);
        barPaint.setColor(Color.WHITE);
    }

    /** Fills the bar from where it is over delay ms, then calls callback.apply(this). */
    public void start(long delay, final Function callback) {
        countdownEnd = null;
        run(delay, () -> {
            if (callback != null) {
                callback.apply(this);
            }
        });
    }

    /** Fills the bar over duration ms while waiting; onEnd runs once when the countdown ends. */
    public void startCountdown(long duration, Runnable onEnd) {
        countdownEnd = onEnd;
        run(duration, this::endCountdown);
    }

    /** Ends a running countdown now. */
    public void finishCountdown() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        setProgress(1f);
        endCountdown();
    }

    private void endCountdown() {
        Runnable end = countdownEnd;
        countdownEnd = null;
        if (end != null) {
            end.run();
        }
    }

    private void run(long duration, final Runnable done) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        ValueAnimator a = ValueAnimator.ofFloat(progress >= 1f ? 0f : progress, 1f);
        a.setDuration(Math.max(0L, duration));
        a.setInterpolator(new LinearInterpolator());
        a.addUpdateListener(anim -> setProgress((Float) anim.getAnimatedValue()));
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
                done.run();
            }
        });
        animator = a;
        a.start();
    }

    void setProgress(float value) {
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2f;
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        rect.set(0, 0, getWidth() * progress, h);
        canvas.drawRoundRect(rect, r, r, barPaint);
    }
}
