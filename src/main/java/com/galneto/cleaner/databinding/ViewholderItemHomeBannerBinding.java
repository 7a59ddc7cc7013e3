package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galneto.qnqlw.R;

/**
 * View binding for viewholder_item_home_banner.xml.
 */
public final class ViewholderItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCounterDown;

  @NonNull
  public final TextView tvCouponPrice;

  private ViewholderItemHomeBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull TextView tvCounterDown, @NonNull TextView tvCouponPrice) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvCounterDown = tvCounterDown;
    this.tvCouponPrice = tvCouponPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderItemHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }
      id = R.id.tv_counter_down;
      TextView tvCounterDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterDown == null) {
        break missingId;
      }
      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }
      return new ViewholderItemHomeBannerBinding((FrameLayout) rootView, ivBg, tvCounterDown, tvCouponPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
