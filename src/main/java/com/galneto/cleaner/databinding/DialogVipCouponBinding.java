package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;

/** Binding for dialog_vip_coupon.xml. */
public final class DialogVipCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final Button btnCouponUse;

  private DialogVipCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponDesc, @NonNull Button btnCouponUse) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponDesc = tvCouponDesc;
    this.btnCouponUse = btnCouponUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCouponBinding bind(@NonNull View rootView) {
    ImageView ivClose = rootView.findViewById(R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_close));
    }
    TextView tvCouponPrice = rootView.findViewById(R.id.tv_coupon_price);
    if (tvCouponPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_coupon_price));
    }
    TextView tvCouponDesc = rootView.findViewById(R.id.tv_coupon_desc);
    if (tvCouponDesc == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_coupon_desc));
    }
    Button btnCouponUse = rootView.findViewById(R.id.btn_coupon_use);
    if (btnCouponUse == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_coupon_use));
    }
    return new DialogVipCouponBinding((LinearLayout) rootView, ivClose, tvCouponPrice, tvCouponDesc, btnCouponUse);
  }
}
