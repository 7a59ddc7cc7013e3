/*
 * Holds views from the activity_non_vip_clean_animation layout: a button, a container, an
 * animation frame and two groups. inflate passes the first three to the constructor and then sets
 * the two mutable group fields.
 */
package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

public final class ActivityNonSelroRiaAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout animationFrame;

  /**
   * Assigned only by inflate after construction; a binding built directly through the constructor
   * leaves it null.
   */
  @NonNull
  public View iconsGroup;

  @NonNull
  public View linesGroup;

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

  @NonNull
  public static ActivityNonSelroRiaAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing looked up here is null-checked, so a layout without one of these IDs yields a
    // binding with a null field; the button is found under btn_action.
    View root = inflater.inflate(R.layout.activity_non_vip_clean_animation, null, false);
    ActivityNonSelroRiaAnimationBinding binding = new ActivityNonSelroRiaAnimationBinding(
        (ConstraintLayout) root, root.findViewById(R.id.btn_action), root.findViewById(R.id.container),
        root.findViewById(R.id.animation_frame));
    binding.iconsGroup = root.findViewById(R.id.icons_group);
    binding.linesGroup = root.findViewById(R.id.lines_group);
    return binding;
  }
}
