package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galneto.qnqlw.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * View binding for fragment_home_new3.xml.
 */
public final class FragmentHomeNew3Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView buttonClear;

  @NonNull
  public final FrameLayout flHomeClean;

  @NonNull
  public final ImageButton ibPermissionWarn;

  @NonNull
  public final CircleIndicator indicator2;

  @NonNull
  public final ProgressBar pbStorage;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvStorageTotal;

  @NonNull
  public final TextView tvStorageUsage;

  @NonNull
  public final TextView varBinDu;

  @NonNull
  public final TextView varJiaSu;

  @NonNull
  public final TextView varJiaSu1;

  @NonNull
  public final TextView varPhoto;

  @NonNull
  public final TextView varQq;

  @NonNull
  public final TextView varQuanMian;

  @NonNull
  public final TextView varRuanJian;

  @NonNull
  public final TextView varShengDian;

  @NonNull
  public final TextView varTemp;

  @NonNull
  public final TextView varTongZhiLan;

  @NonNull
  public final TextView varVideo;

  @NonNull
  public final TextView varWeiXin;

  @NonNull
  public final TextView varWenJian;

  @NonNull
  public final TextView vipPromoLabel;

  @NonNull
  public final LinearLayout vipPromoView;

  private FragmentHomeNew3Binding(@NonNull NestedScrollView rootView, @NonNull Banner banner, @NonNull TextView buttonClear, @NonNull FrameLayout flHomeClean, @NonNull ImageButton ibPermissionWarn, @NonNull CircleIndicator indicator2, @NonNull ProgressBar pbStorage, @NonNull TextView tvDebug, @NonNull TextView tvStorageTotal, @NonNull TextView tvStorageUsage, @NonNull TextView varBinDu, @NonNull TextView varJiaSu, @NonNull TextView varJiaSu1, @NonNull TextView varPhoto, @NonNull TextView varQq, @NonNull TextView varQuanMian, @NonNull TextView varRuanJian, @NonNull TextView varShengDian, @NonNull TextView varTemp, @NonNull TextView varTongZhiLan, @NonNull TextView varVideo, @NonNull TextView varWeiXin, @NonNull TextView varWenJian, @NonNull TextView vipPromoLabel, @NonNull LinearLayout vipPromoView) {
    this.rootView = rootView;
    this.banner = banner;
    this.buttonClear = buttonClear;
    this.flHomeClean = flHomeClean;
    this.ibPermissionWarn = ibPermissionWarn;
    this.indicator2 = indicator2;
    this.pbStorage = pbStorage;
    this.tvDebug = tvDebug;
    this.tvStorageTotal = tvStorageTotal;
    this.tvStorageUsage = tvStorageUsage;
    this.varBinDu = varBinDu;
    this.varJiaSu = varJiaSu;
    this.varJiaSu1 = varJiaSu1;
    this.varPhoto = varPhoto;
    this.varQq = varQq;
    this.varQuanMian = varQuanMian;
    this.varRuanJian = varRuanJian;
    this.varShengDian = varShengDian;
    this.varTemp = varTemp;
    this.varTongZhiLan = varTongZhiLan;
    this.varVideo = varVideo;
    this.varWeiXin = varWeiXin;
    this.varWenJian = varWenJian;
    this.vipPromoLabel = vipPromoLabel;
    this.vipPromoView = vipPromoView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNew3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNew3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_new3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNew3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.button_clear;
      TextView buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }
      id = R.id.fl_home_clean;
      FrameLayout flHomeClean = ViewBindings.findChildViewById(rootView, id);
      if (flHomeClean == null) {
        break missingId;
      }
      id = R.id.ib_permission_warn;
      ImageButton ibPermissionWarn = ViewBindings.findChildViewById(rootView, id);
      if (ibPermissionWarn == null) {
        break missingId;
      }
      id = R.id.indicator2;
      CircleIndicator indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }
      id = R.id.pb_storage;
      ProgressBar pbStorage = ViewBindings.findChildViewById(rootView, id);
      if (pbStorage == null) {
        break missingId;
      }
      id = R.id.tv_debug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }
      id = R.id.tv_storage_total;
      TextView tvStorageTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageTotal == null) {
        break missingId;
      }
      id = R.id.tv_storage_usage;
      TextView tvStorageUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageUsage == null) {
        break missingId;
      }
      id = R.id.var_bin_du;
      TextView varBinDu = ViewBindings.findChildViewById(rootView, id);
      if (varBinDu == null) {
        break missingId;
      }
      id = R.id.var_jia_su;
      TextView varJiaSu = ViewBindings.findChildViewById(rootView, id);
      if (varJiaSu == null) {
        break missingId;
      }
      id = R.id.var_jia_su1;
      TextView varJiaSu1 = ViewBindings.findChildViewById(rootView, id);
      if (varJiaSu1 == null) {
        break missingId;
      }
      id = R.id.var_photo;
      TextView varPhoto = ViewBindings.findChildViewById(rootView, id);
      if (varPhoto == null) {
        break missingId;
      }
      id = R.id.var_qq;
      TextView varQq = ViewBindings.findChildViewById(rootView, id);
      if (varQq == null) {
        break missingId;
      }
      id = R.id.var_quan_mian;
      TextView varQuanMian = ViewBindings.findChildViewById(rootView, id);
      if (varQuanMian == null) {
        break missingId;
      }
      id = R.id.var_ruan_jian;
      TextView varRuanJian = ViewBindings.findChildViewById(rootView, id);
      if (varRuanJian == null) {
        break missingId;
      }
      id = R.id.var_sheng_dian;
      TextView varShengDian = ViewBindings.findChildViewById(rootView, id);
      if (varShengDian == null) {
        break missingId;
      }
      id = R.id.var_temp;
      TextView varTemp = ViewBindings.findChildViewById(rootView, id);
      if (varTemp == null) {
        break missingId;
      }
      id = R.id.var_tong_zhi_lan;
      TextView varTongZhiLan = ViewBindings.findChildViewById(rootView, id);
      if (varTongZhiLan == null) {
        break missingId;
      }
      id = R.id.var_video;
      TextView varVideo = ViewBindings.findChildViewById(rootView, id);
      if (varVideo == null) {
        break missingId;
      }
      id = R.id.var_wei_xin;
      TextView varWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (varWeiXin == null) {
        break missingId;
      }
      id = R.id.var_wen_jian;
      TextView varWenJian = ViewBindings.findChildViewById(rootView, id);
      if (varWenJian == null) {
        break missingId;
      }
      id = R.id.vip_promo_label;
      TextView vipPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoLabel == null) {
        break missingId;
      }
      id = R.id.vip_promo_view;
      LinearLayout vipPromoView = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoView == null) {
        break missingId;
      }
      return new FragmentHomeNew3Binding((NestedScrollView) rootView, banner, buttonClear, flHomeClean, ibPermissionWarn, indicator2, pbStorage, tvDebug, tvStorageTotal, tvStorageUsage, varBinDu, varJiaSu, varJiaSu1, varPhoto, varQq, varQuanMian, varRuanJian, varShengDian, varTemp, varTongZhiLan, varVideo, varWeiXin, varWenJian, vipPromoLabel, vipPromoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
