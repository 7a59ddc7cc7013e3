/*
 * Binds a debug list row holding one text view. Both inflate overloads inflate detached, attach to
 * the parent only on request, and pass the root to bind, which looks up debug_text and throws if
 * it is absent.
 */
package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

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

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout for callers that need that
     * type.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static RcvItemDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent-derived layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcvItemDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_item_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RcvItemDebugBinding bind(@NonNull View rootView) {
        TextView debugText = rootView.findViewById(R.id.debug_text);
        if (debugText == null) {
            throw new NullPointerException("Missing required view with ID: debug_text");
        }
        // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
        return new RcvItemDebugBinding((ConstraintLayout) rootView, debugText);
    }
}
