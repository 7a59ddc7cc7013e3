package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;

/** Binding for activity_danger_app_popup.xml. */
public final class ActivityDangerAppPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView dangerDesc;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final ProgressBar loadingView;

  private ActivityDangerAppPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView dangerDesc, @NonNull TextView actionButton, @NonNull TextView closeButton, @NonNull FrameLayout adContainer, @NonNull View placeholderView, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.dangerDesc = dangerDesc;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
    this.placeholderView = placeholderView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDangerAppPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDangerAppPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_danger_app_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDangerAppPopupBinding bind(@NonNull View rootView) {
    return new ActivityDangerAppPopupBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.danger_app_icon),
        rootView.findViewById(R.id.danger_app_name),
        rootView.findViewById(R.id.danger_app_desc),
        rootView.findViewById(R.id.danger_action),
        rootView.findViewById(R.id.danger_close),
        rootView.findViewById(R.id.danger_ad_container),
        rootView.findViewById(R.id.danger_ad_placeholder),
        rootView.findViewById(R.id.danger_ad_loading));
  }
}
