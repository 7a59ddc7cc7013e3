package com.sdk.clean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sdk.clean.R;

/** View binding of res/layout/item_image_cleaner_content.xml (one photo of the photo clean grid). */
public final class ItemImageCleanerContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /** The selection tick. */
    @NonNull
    public final ImageView checkmark;
    /** The "best" label. */
    @NonNull
    public final TextView clearTextView;
    @NonNull
    public final TextView fileSizeTextView;
    @NonNull
    public final ImageView imageView;
    /** The mask over a selected photo. */
    @NonNull
    public final ImageView imageViewFloat;

    public ItemImageCleanerContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkmark,
                                          @NonNull TextView clearTextView, @NonNull TextView fileSizeTextView,
                                          @NonNull ImageView imageView, @NonNull ImageView imageViewFloat) {
        this.rootView = rootView;
        this.checkmark = checkmark;
        this.clearTextView = clearTextView;
        this.fileSizeTextView = fileSizeTextView;
        this.imageView = imageView;
        this.imageViewFloat = imageViewFloat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageCleanerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_image_cleaner_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ItemImageCleanerContentBinding bind(@NonNull View root) {
        return new ItemImageCleanerContentBinding((ConstraintLayout) root, find(root, R.id.checkmark),
                find(root, R.id.clearTextView), find(root, R.id.fileSizeTextView), find(root, R.id.imageView),
                find(root, R.id.imageViewFloat));
    }
}
