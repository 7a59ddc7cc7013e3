package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galneto.qnqlw.R;

/**
 * View binding for fragment_tool_box.xml.
 */
public final class FragmentToolBoxBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView hotToolsList;

  @NonNull
  public final ImageView ivLargeTrash;

  @NonNull
  public final ImageView ivPhotoManage;

  @NonNull
  public final ImageView ivSavePower;

  @NonNull
  public final ImageView ivSpeedTest;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvDeepClean;

  @NonNull
  public final TextView tvGuardNet;

  @NonNull
  public final TextView tvNetDetect;

  @NonNull
  public final TextView tvWifiAcceleration;

  private FragmentToolBoxBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView hotToolsList, @NonNull ImageView ivLargeTrash, @NonNull ImageView ivPhotoManage, @NonNull ImageView ivSavePower, @NonNull ImageView ivSpeedTest, @NonNull ImageView ivVipBg, @NonNull TextView tvCouponPrice, @NonNull TextView tvDeepClean, @NonNull TextView tvGuardNet, @NonNull TextView tvNetDetect, @NonNull TextView tvWifiAcceleration) {
    this.rootView = rootView;
    this.hotToolsList = hotToolsList;
    this.ivLargeTrash = ivLargeTrash;
    this.ivPhotoManage = ivPhotoManage;
    this.ivSavePower = ivSavePower;
    this.ivSpeedTest = ivSpeedTest;
    this.ivVipBg = ivVipBg;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDeepClean = tvDeepClean;
    this.tvGuardNet = tvGuardNet;
    this.tvNetDetect = tvNetDetect;
    this.tvWifiAcceleration = tvWifiAcceleration;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tool_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hot_tools_list;
      RecyclerView hotToolsList = ViewBindings.findChildViewById(rootView, id);
      if (hotToolsList == null) {
        break missingId;
      }
      id = R.id.iv_large_trash;
      ImageView ivLargeTrash = ViewBindings.findChildViewById(rootView, id);
      if (ivLargeTrash == null) {
        break missingId;
      }
      id = R.id.iv_photo_manage;
      ImageView ivPhotoManage = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoManage == null) {
        break missingId;
      }
      id = R.id.iv_save_power;
      ImageView ivSavePower = ViewBindings.findChildViewById(rootView, id);
      if (ivSavePower == null) {
        break missingId;
      }
      id = R.id.iv_speed_test;
      ImageView ivSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedTest == null) {
        break missingId;
      }
      id = R.id.iv_vip_bg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }
      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }
      id = R.id.tv_deep_clean;
      TextView tvDeepClean = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepClean == null) {
        break missingId;
      }
      id = R.id.tv_guard_net;
      TextView tvGuardNet = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardNet == null) {
        break missingId;
      }
      id = R.id.tv_net_detect;
      TextView tvNetDetect = ViewBindings.findChildViewById(rootView, id);
      if (tvNetDetect == null) {
        break missingId;
      }
      id = R.id.tv_wifi_acceleration;
      TextView tvWifiAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiAcceleration == null) {
        break missingId;
      }
      return new FragmentToolBoxBinding((NestedScrollView) rootView, hotToolsList, ivLargeTrash, ivPhotoManage, ivSavePower, ivSpeedTest, ivVipBg, tvCouponPrice, tvDeepClean, tvGuardNet, tvNetDetect, tvWifiAcceleration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
