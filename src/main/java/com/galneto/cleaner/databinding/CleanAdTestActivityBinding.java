package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

/** Binding for clean_ad_test_activity.xml. */
public final class CleanAdTestActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btLoad;

  private CleanAdTestActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btLoad) {
    this.rootView = rootView;
    this.btLoad = btLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanAdTestActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clean_ad_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanAdTestActivityBinding bind(@NonNull View rootView) {
    Button btLoad = rootView.findViewById(R.id.bt_load);
    if (btLoad == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bt_load));
    }
    return new CleanAdTestActivityBinding((LinearLayout) rootView, btLoad);
  }
}
