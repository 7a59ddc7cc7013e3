package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;

/** Binding for activity_virus_vip_guide.xml. */
public final class ActivityVirusVipGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView srcollView;

  @NonNull
  public final Button btnStart;

  private ActivityVirusVipGuideBinding(@NonNull LinearLayout rootView, @NonNull ScrollView srcollView, @NonNull Button btnStart) {
    this.rootView = rootView;
    this.srcollView = srcollView;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirusVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirusVipGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_virus_vip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirusVipGuideBinding bind(@NonNull View rootView) {
    ScrollView srcollView = rootView.findViewById(R.id.srcoll_view);
    if (srcollView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.srcoll_view));
    }
    Button btnStart = rootView.findViewById(R.id.btn_start);
    if (btnStart == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_start));
    }
    return new ActivityVirusVipGuideBinding((LinearLayout) rootView, srcollView, btnStart);
  }
}
