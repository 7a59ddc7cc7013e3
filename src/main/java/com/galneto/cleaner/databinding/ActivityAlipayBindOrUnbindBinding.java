package com.galneto.cleaner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAlipayBindOrUnbindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView bindStatusText;

  public ActivityAlipayBindOrUnbindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionText, @NonNull TextView bindStatusText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.bindStatusText = bindStatusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
