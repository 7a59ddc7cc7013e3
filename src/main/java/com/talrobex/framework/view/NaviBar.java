package com.talrobex.framework.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;

/**
 * Title bar: back button, centred title and an optional right button (shown once it has a
 * background). XML attributes: naviTitle, naviRightBtnBg.
 */
public class NaviBar extends RelativeLayout {

    public interface OnNaviClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public final ImageView backButton;
    public final TextView titleView;
    public final ImageView rightButton;
    public OnNaviClickListener listener;

    public NaviBar(Context context) {
        this(context, null);
    }

    public NaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.framework_navi_bar, this);
        backButton = findViewById(R.id.navi_back);
        titleView = findViewById(R.id.navi_title);
        rightButton = findViewById(R.id.navi_right);
        // A bar without its own background takes the app colour, like the tinted status bar.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NaviBar);
            CharSequence title = ta.getText(R.styleable.NaviBar_naviTitle);
            if (title != null) {
                setTitle(title);
            }
            int rightBg = ta.getResourceId(R.styleable.NaviBar_naviRightBtnBg, 0);
            if (rightBg != 0) {
                setRightBtnBgResource(rightBg);
            }
            ta.recycle();
        }
        backButton.setOnClickListener(this::onBackClick);
        rightButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
            }
        });
    }

    /**
     * Without a listener the back button goes to the hosting page's back handling.
     */
    void onBackClick(View v) {
        if (listener != null) {
            listener.onLeftClick();
            return;
        }
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof BaseFrameActivity) {
            ((BaseFrameActivity) context).onBackButtonClick(v);
        } else if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setListener(OnNaviClickListener listener) {
        this.listener = listener;
    }

    public void setRightBtnBgResource(int resId) {
        rightButton.setBackgroundResource(resId);
        rightButton.setVisibility(VISIBLE);
    }
}
