package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;

/** Binding for layout_vip_item_introduction.xml. */
public final class LayoutVipItemIntroductionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvIntroTitle;

  private LayoutVipItemIntroductionBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvIntroTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvIntroTitle = tvIntroTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipItemIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipItemIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_item_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipItemIntroductionBinding bind(@NonNull View rootView) {
    ImageView btnBack = rootView.findViewById(R.id.btn_back);
    if (btnBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_back));
    }
    TextView tvIntroTitle = rootView.findViewById(R.id.tv_intro_title);
    if (tvIntroTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_intro_title));
    }
    return new LayoutVipItemIntroductionBinding((LinearLayout) rootView, btnBack, tvIntroTitle);
  }
}
