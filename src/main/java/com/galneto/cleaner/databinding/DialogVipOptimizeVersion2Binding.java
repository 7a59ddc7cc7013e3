package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;

/** Binding for dialog_vip_optimize_version2.xml. */
public final class DialogVipOptimizeVersion2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView valMoneyNumber;

  @NonNull
  public final TextView varLeftDiscountPrice;

  @NonNull
  public final TextView varRightDiscountPrice;

  @NonNull
  public final TextView varBottomDiscountPrivce;

  @NonNull
  public final TextView varTryVipTime;

  @NonNull
  public final TextView varBottomYearVipPrice;

  @NonNull
  public final LinearLayout linearBayAgreement;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final TextView btVipAgreement;

  @NonNull
  public final Button btGoOptimizeVersion2;

  @NonNull
  public final TextView btCancelAddService;

  private DialogVipOptimizeVersion2Binding(@NonNull LinearLayout rootView, @NonNull TextView valMoneyNumber, @NonNull TextView varLeftDiscountPrice, @NonNull TextView varRightDiscountPrice, @NonNull TextView varBottomDiscountPrivce, @NonNull TextView varTryVipTime, @NonNull TextView varBottomYearVipPrice, @NonNull LinearLayout linearBayAgreement, @NonNull CheckBox privacyCheckBox, @NonNull TextView btVipAgreement, @NonNull Button btGoOptimizeVersion2, @NonNull TextView btCancelAddService) {
    this.rootView = rootView;
    this.valMoneyNumber = valMoneyNumber;
    this.varLeftDiscountPrice = varLeftDiscountPrice;
    this.varRightDiscountPrice = varRightDiscountPrice;
    this.varBottomDiscountPrivce = varBottomDiscountPrivce;
    this.varTryVipTime = varTryVipTime;
    this.varBottomYearVipPrice = varBottomYearVipPrice;
    this.linearBayAgreement = linearBayAgreement;
    this.privacyCheckBox = privacyCheckBox;
    this.btVipAgreement = btVipAgreement;
    this.btGoOptimizeVersion2 = btGoOptimizeVersion2;
    this.btCancelAddService = btCancelAddService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipOptimizeVersion2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipOptimizeVersion2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_optimize_version2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipOptimizeVersion2Binding bind(@NonNull View rootView) {
    TextView valMoneyNumber = rootView.findViewById(R.id.val_money_number);
    if (valMoneyNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.val_money_number));
    }
    TextView varLeftDiscountPrice = rootView.findViewById(R.id.var_left_discount_price);
    if (varLeftDiscountPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.var_left_discount_price));
    }
    TextView varRightDiscountPrice = rootView.findViewById(R.id.var_right_discount_price);
    if (varRightDiscountPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.var_right_discount_price));
    }
    TextView varBottomDiscountPrivce = rootView.findViewById(R.id.var_bottom_discount_privce);
    if (varBottomDiscountPrivce == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.var_bottom_discount_privce));
    }
    TextView varTryVipTime = rootView.findViewById(R.id.var_try_vip_time);
    if (varTryVipTime == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.var_try_vip_time));
    }
    TextView varBottomYearVipPrice = rootView.findViewById(R.id.var_bottom_year_vip_price);
    if (varBottomYearVipPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.var_bottom_year_vip_price));
    }
    LinearLayout linearBayAgreement = rootView.findViewById(R.id.linear_bay_agreement);
    if (linearBayAgreement == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linear_bay_agreement));
    }
    CheckBox privacyCheckBox = rootView.findViewById(R.id.privacy_check_box);
    if (privacyCheckBox == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.privacy_check_box));
    }
    TextView btVipAgreement = rootView.findViewById(R.id.bt_vip_agreement);
    if (btVipAgreement == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bt_vip_agreement));
    }
    Button btGoOptimizeVersion2 = rootView.findViewById(R.id.bt_go_optimize_version2);
    if (btGoOptimizeVersion2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bt_go_optimize_version2));
    }
    TextView btCancelAddService = rootView.findViewById(R.id.bt_cancel_add_service);
    if (btCancelAddService == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bt_cancel_add_service));
    }
    return new DialogVipOptimizeVersion2Binding((LinearLayout) rootView, valMoneyNumber, varLeftDiscountPrice, varRightDiscountPrice, varBottomDiscountPrivce, varTryVipTime, varBottomYearVipPrice, linearBayAgreement, privacyCheckBox, btVipAgreement, btGoOptimizeVersion2, btCancelAddService);
  }
}
