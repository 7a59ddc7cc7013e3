package com.galneto.cleaner.business.lockscreen.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scrolls its content (the result header and list, then the news feed) as one page.
 */
public class ConsecutiveScrollerLayout extends NestedScrollView {

    public interface OnScrollListener {
        default void onScrollChange(ConsecutiveScrollerLayout layout, int scrollY, int oldScrollY) {
        }
    }

    public ConsecutiveScrollerLayout(Context context) {
        super(context);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVerticalScrollChangeListener(OnScrollListener listener) {
        setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (listener != null) {
                listener.onScrollChange(this, scrollY, oldScrollY);
            }
        });
    }

    /** Back to the top; smooth animates, stopFling first stops a running fling. */
    public void scrollToTop(boolean smooth, boolean stopFling) {
        if (stopFling) {
            fling(0);
        }
        if (smooth) {
            smoothScrollTo(0, 0);
        } else {
            scrollTo(0, 0);
        }
    }
}
