package com.galneto.cleaner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for fragment_home_clean.xml; CleanFragment looks the views up itself.
 */
public final class FragmentHomeCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btHomeCleanButton;

  @NonNull
  public final ImageView ivCleanBackgroundCircle;

  @NonNull
  public final TextView tvHomeClean;

  public FragmentHomeCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btHomeCleanButton, @NonNull ImageView ivCleanBackgroundCircle,
      @NonNull TextView tvHomeClean) {
    this.rootView = rootView;
    this.btHomeCleanButton = btHomeCleanButton;
    this.ivCleanBackgroundCircle = ivCleanBackgroundCircle;
    this.tvHomeClean = tvHomeClean;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
