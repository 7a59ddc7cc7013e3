package com.talrobex.function.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root of the splash page. While it steals events (the default), touches stop here and do not
 * reach the views inside; the splash turns that off before an ad is shown in it.
 */
public class SplashRootLayout extends FrameLayout {

    private boolean shouldStealEvent = true;

    public SplashRootLayout(Context context) {
        super(context);
    }

    public SplashRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldStealEvent(boolean steal) {
        shouldStealEvent = steal;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return shouldStealEvent || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return shouldStealEvent || super.onTouchEvent(event);
    }
}
