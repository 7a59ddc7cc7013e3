package com.galneto.cleaner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * container and animationFrame are separate fields from rootView. The constructor stores all four
 * views as passed, without checks.
 */
public final class ActivityNonSelroRiaAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout animationFrame;

  public ActivityNonSelroRiaAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull ConstraintLayout container,
      @NonNull FrameLayout animationFrame) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.animationFrame = animationFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
