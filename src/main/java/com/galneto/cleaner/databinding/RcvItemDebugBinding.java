package com.galneto.cleaner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a debug list item, built from an existing root and text view. Nothing here checks
 * that debugText sits inside rootView.
 */
public final class RcvItemDebugBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public RcvItemDebugBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.debugText = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final TextView debugText;
}
