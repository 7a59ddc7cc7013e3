package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galneto.cleaner.business.vip.ui.bar.VipIntroNaviBar;
import com.galneto.qnqlw.R;

/** Binding for layout_vip_item_introduction_vip4.xml. */
public final class LayoutVipItemIntroductionVip4Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VipIntroNaviBar vipIntroNavBar;

  @NonNull
  public final TextView tvIntroDesc;

  private LayoutVipItemIntroductionVip4Binding(@NonNull LinearLayout rootView, @NonNull VipIntroNaviBar vipIntroNavBar, @NonNull TextView tvIntroDesc) {
    this.rootView = rootView;
    this.vipIntroNavBar = vipIntroNavBar;
    this.tvIntroDesc = tvIntroDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipItemIntroductionVip4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipItemIntroductionVip4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_item_introduction_vip4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipItemIntroductionVip4Binding bind(@NonNull View rootView) {
    VipIntroNaviBar vipIntroNavBar = rootView.findViewById(R.id.vip_intro_nav_bar);
    if (vipIntroNavBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vip_intro_nav_bar));
    }
    TextView tvIntroDesc = rootView.findViewById(R.id.tv_intro_desc);
    if (tvIntroDesc == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_intro_desc));
    }
    return new LayoutVipItemIntroductionVip4Binding((LinearLayout) rootView, vipIntroNavBar, tvIntroDesc);
  }
}
