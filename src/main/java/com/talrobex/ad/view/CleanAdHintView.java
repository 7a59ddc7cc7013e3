package com.talrobex.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.galneto.qnqlw.R;

/**
 * The small "ad" label shown over an ad: floating (a dark tag) or as a full-width strip.
 */
public final class CleanAdHintView extends TextView {

    public CleanAdHintView(Context context, String text) {
        super(context);
        setText(text == null || text.isEmpty() ? context.getString(R.string.ad_hint) : text);
        style(true);
    }

    public CleanAdHintView(Context context, boolean floating, int width, int height) {
        super(context);
        setText(R.string.ad_hint);
        style(floating);
        if (width > 0) {
            setMinWidth(width);
        }
        if (height > 0) {
            setMinHeight(height);
        }
    }

    private void style(boolean floating) {
        setTextColor(Color.WHITE);
        setTextSize(11);
        setGravity(Gravity.CENTER);
        setBackgroundColor(floating ? 0x99000000 : 0x66000000);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding * 2, padding, padding * 2, padding);
    }
}
