package com.sdk.clean.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sdk.clean.R;

/**
 * Binding for item_thumbnail.
 */
public final class ItemThumbnailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnailImageView;

  @NonNull
  public final ImageView clicked;

  @NonNull
  public final ImageView pointerImageView;

  private ItemThumbnailBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbnailImageView, @NonNull ImageView clicked, @NonNull ImageView pointerImageView) {
    this.rootView = rootView;
    this.thumbnailImageView = thumbnailImageView;
    this.clicked = clicked;
    this.pointerImageView = pointerImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbnailBinding bind(@NonNull View rootView) {
    int id = 0;
    id = R.id.thumbnail_image_view;
    ImageView thumbnailImageView = rootView.findViewById(id);
    if (thumbnailImageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.clicked;
    ImageView clicked = rootView.findViewById(id);
    if (clicked == null) {
      throw missing(rootView, id);
    }
    id = R.id.pointer_image_view;
    ImageView pointerImageView = rootView.findViewById(id);
    if (pointerImageView == null) {
      throw missing(rootView, id);
    }
    return new ItemThumbnailBinding((FrameLayout) rootView, thumbnailImageView, clicked, pointerImageView);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
