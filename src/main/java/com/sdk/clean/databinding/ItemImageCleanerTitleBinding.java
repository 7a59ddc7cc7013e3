package com.sdk.clean.databinding;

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
 * Binding for item_image_cleaner_title.
 */
public final class ItemImageCleanerTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final TextView timeTextView;

  public ItemImageCleanerTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deleteTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.deleteTextView = deleteTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageCleanerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageCleanerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_cleaner_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageCleanerTitleBinding bind(@NonNull View rootView) {
    int id = 0;
    id = R.id.deleteTextView;
    TextView deleteTextView = rootView.findViewById(id);
    if (deleteTextView == null) {
      throw missing(rootView, id);
    }
    id = R.id.timeTextView;
    TextView timeTextView = rootView.findViewById(id);
    if (timeTextView == null) {
      throw missing(rootView, id);
    }
    return new ItemImageCleanerTitleBinding((ConstraintLayout) rootView, deleteTextView, timeTextView);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
