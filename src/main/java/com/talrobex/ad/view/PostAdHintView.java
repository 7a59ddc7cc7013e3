package com.talrobex.ad.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Strip shown over a post (second) ad: the hint text (first) and an optional note (second).
 */
public final class PostAdHintView extends ConstraintLayout {

    public PostAdHintView(Activity activity, Pair<String, String> texts) {
        super(activity);
        setBackgroundColor(0x99000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView hint = label(activity, texts.first);
        TextView note = label(activity, texts.second);
        addView(hint);
        addView(note);
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.connect(hint.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(hint.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(note.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(note.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.applyTo(this);
    }

    private static TextView label(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setId(View.generateViewId());
        view.setTextColor(Color.WHITE);
        view.setText(text == null ? "" : text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return view;
    }
}
