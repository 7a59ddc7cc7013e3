package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;
import com.talrobex.framework.view.HintView;

/** Binding for activity_add_service_agreement.xml. */
public final class ActivityAddServiceAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final TextView varMoneyNumber;

  @NonNull
  public final TextView vipAnnualFee;

  @NonNull
  public final HintView hint;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout varAgreement;

  @NonNull
  public final Button closeTime;

  @NonNull
  public final TextView btCancelAddService;

  private ActivityAddServiceAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView vipTime, @NonNull TextView varMoneyNumber, @NonNull TextView vipAnnualFee, @NonNull HintView hint, @NonNull ProgressBar progressBar, @NonNull FrameLayout varAgreement, @NonNull Button closeTime, @NonNull TextView btCancelAddService) {
    this.rootView = rootView;
    this.vipTime = vipTime;
    this.varMoneyNumber = varMoneyNumber;
    this.vipAnnualFee = vipAnnualFee;
    this.hint = hint;
    this.progressBar = progressBar;
    this.varAgreement = varAgreement;
    this.closeTime = closeTime;
    this.btCancelAddService = btCancelAddService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddServiceAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_service_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddServiceAgreementBinding bind(@NonNull View rootView) {
    TextView vipTime = rootView.findViewById(R.id.vip_time);
    if (vipTime == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vip_time));
    }
    TextView varMoneyNumber = rootView.findViewById(R.id.var_money_number);
    if (varMoneyNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.var_money_number));
    }
    TextView vipAnnualFee = rootView.findViewById(R.id.vip_annual_fee);
    if (vipAnnualFee == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vip_annual_fee));
    }
    HintView hint = rootView.findViewById(R.id.hint);
    if (hint == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hint));
    }
    ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
    }
    FrameLayout varAgreement = rootView.findViewById(R.id.var_agreement);
    if (varAgreement == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.var_agreement));
    }
    Button closeTime = rootView.findViewById(R.id.close_time);
    if (closeTime == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close_time));
    }
    TextView btCancelAddService = rootView.findViewById(R.id.bt_cancel_add_service);
    if (btCancelAddService == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bt_cancel_add_service));
    }
    return new ActivityAddServiceAgreementBinding((LinearLayout) rootView, vipTime, varMoneyNumber, vipAnnualFee, hint, progressBar, varAgreement, closeTime, btCancelAddService);
  }
}
