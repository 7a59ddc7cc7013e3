package com.galneto.cleaner.home.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;
import com.galneto.qnqlw.R;

import app.ads.GlobalCommonConfig;
import app.home.click.FloatAdPositionSaver;
import app.home.click.FloatAdSlideListener;
import stats.Analytics;

/**
 * The home screen's floating ad (remote config "homeFloatAD"): its icon and title. It shows once
 * the icon has loaded, can be dragged and then rests at the nearer side edge, opens its url on a
 * tap and stays away for this screen once closed.
 */
public class FloatAdView extends FrameLayout {
    public GlobalCommonConfig.HomeFloatAdConfig adConfig;
    public final ImageView iconView;
    public final TextView titleView;
    /** Set when the icon has arrived. */
    public boolean adLoaded;
    /** Cleared when the user closes the ad. */
    public boolean showWhenLoaded = true;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public FloatAdView(Context context) {
        this(context, null);
    }

    public FloatAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_float_ad, this);
        iconView = findViewById(R.id.float_ad_icon);
        titleView = findViewById(R.id.float_ad_title);
        findViewById(R.id.float_ad_close).setOnClickListener(v -> {
            showWhenLoaded = false;
            setVisibility(GONE);
        });
        setOnClickListener(v -> open());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleDrag(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handleDrag(event)) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /** Moves the view with the finger once it has left the touch slop; true while dragging. */
    private boolean handleDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offsetLeftAndRight((int) dx);
                    offsetTopAndBottom((int) dy);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settleAtEdge();
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    /** Slides to the nearer side of the parent and keeps the place in the layout params. */
    private void settleAtEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        int target = getLeft() + getWidth() / 2 < parent.getWidth() / 2 ? 0 : parent.getWidth() - getWidth();
        ValueAnimator slide = ValueAnimator.ofInt(getLeft(), target);
        slide.setDuration(200L);
        slide.addUpdateListener(new FloatAdSlideListener(this));
        slide.addListener(new FloatAdPositionSaver(this));
        slide.start();
    }

    /** Type 1 opens the url in the in-app browser; other types hand it to the system. */
    private void open() {
        GlobalCommonConfig.HomeFloatAdConfig config = adConfig;
        if (config == null || config.url == null || config.url.isEmpty()) {
            return;
        }
        Analytics.getInstance().logEvent("home", "float_ad_click");
        Context context = getContext();
        if (config.type == 1) {
            context.startActivity(TalrobexBrowserActivity.newIntent(config.url));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.url));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }
}
