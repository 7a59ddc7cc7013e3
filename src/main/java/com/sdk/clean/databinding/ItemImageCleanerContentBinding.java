package com.sdk.clean.databinding;

import android.widget.ImageView;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sdk.clean.R;

/**
 * Binding for item_image_cleaner_content.
 */
public final class ItemImageCleanerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView clearTextView;

  @NonNull
  public final TextView fileSizeTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewFloat;

  public ItemImageCleanerContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkmark, @NonNull TextView clearTextView, @NonNull TextView fileSizeTextView, @NonNull ImageView imageView, @NonNull ImageView imageViewFloat) {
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
  public static ItemImageCleanerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageCleanerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_cleaner_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageCleanerContentBinding bind(@NonNull View rootView) {
    int id = 0;
    id = R.id.checkmark;
    ImageView checkmark = rootView.findViewById(id);
    if (checkmark == null) {
      throw missing(rootView, id);
    }
    id = R.id.clearTextView;
    TextView clearTextView = rootView.findViewById(id);
    if (clearTextView == null) {
      throw missing(rootView, id);
    }
    id = R.id.fileSizeTextView;
    TextView fileSizeTextView = rootView.findViewById(id);
    if (fileSizeTextView == null) {
      throw missing(rootView, id);
    }
    id = R.id.imageView;
    ImageView imageView = rootView.findViewById(id);
    if (imageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.imageViewFloat;
    ImageView imageViewFloat = rootView.findViewById(id);
    if (imageViewFloat == null) {
      throw missing(rootView, id);
    }
    return new ItemImageCleanerContentBinding((ConstraintLayout) rootView, checkmark, clearTextView, fileSizeTextView, imageView, imageViewFloat);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
