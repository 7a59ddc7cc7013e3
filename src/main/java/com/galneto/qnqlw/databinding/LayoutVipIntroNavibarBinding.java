package com.galneto.qnqlw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;

/** Binding for layout_vip_intro_navibar.xml. */
public final class LayoutVipIntroNavibarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final TextView ivTitleRight;

  private LayoutVipIntroNavibarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibBack, @NonNull TextView ivTitle, @NonNull TextView ivTitleRight) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ivTitle = ivTitle;
    this.ivTitleRight = ivTitleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipIntroNavibarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipIntroNavibarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_intro_navibar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipIntroNavibarBinding bind(@NonNull View rootView) {
    ImageButton ibBack = rootView.findViewById(R.id.ib_back);
    if (ibBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ib_back));
    }
    TextView ivTitle = rootView.findViewById(R.id.iv_title);
    if (ivTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_title));
    }
    TextView ivTitleRight = rootView.findViewById(R.id.iv_title_right);
    if (ivTitleRight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_title_right));
    }
    return new LayoutVipIntroNavibarBinding((ConstraintLayout) rootView, ibBack, ivTitle, ivTitleRight);
  }
}
