package com.galneto.cleaner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for fragment_settings_vip.xml; SettingsFragment looks the views up itself.
 */
public final class FragmentSettingsVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final ConstraintLayout ctlContactCs;

  @NonNull
  public final TextView downloadManager;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final Button goOpenVip;

  @NonNull
  public final Group loginIds;

  @NonNull
  public final ConstraintLayout noHaveVip;

  @NonNull
  public final TextView settingEntrance;

  @NonNull
  public final TextView settingTest;

  @NonNull
  public final TextView settingVipHistory;

  @NonNull
  public final TextView settingVipRefund;

  @NonNull
  public final View topUserBg;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final TextView userAgreementPrivacy;

  @NonNull
  public final TextView vipAgreement;

  @NonNull
  public final TextView vipId;

  @NonNull
  public final Group vipIds;

  @NonNull
  public final ConstraintLayout vipInformation;

  public FragmentSettingsVipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutUs,
      @NonNull ConstraintLayout ctlContactCs,
      @NonNull TextView downloadManager,
      @NonNull FrameLayout flHeader,
      @NonNull Button goOpenVip,
      @NonNull Group loginIds,
      @NonNull ConstraintLayout noHaveVip,
      @NonNull TextView settingEntrance,
      @NonNull TextView settingTest,
      @NonNull TextView settingVipHistory,
      @NonNull TextView settingVipRefund,
      @NonNull View topUserBg,
      @NonNull TextView tvAlipay,
      @NonNull TextView tvFeedback,
      @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2,
      @NonNull TextView userAgreement,
      @NonNull TextView userAgreementPrivacy,
      @NonNull TextView vipAgreement,
      @NonNull TextView vipId,
      @NonNull Group vipIds,
      @NonNull ConstraintLayout vipInformation) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.ctlContactCs = ctlContactCs;
    this.downloadManager = downloadManager;
    this.flHeader = flHeader;
    this.goOpenVip = goOpenVip;
    this.loginIds = loginIds;
    this.noHaveVip = noHaveVip;
    this.settingEntrance = settingEntrance;
    this.settingTest = settingTest;
    this.settingVipHistory = settingVipHistory;
    this.settingVipRefund = settingVipRefund;
    this.topUserBg = topUserBg;
    this.tvAlipay = tvAlipay;
    this.tvFeedback = tvFeedback;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.userAgreement = userAgreement;
    this.userAgreementPrivacy = userAgreementPrivacy;
    this.vipAgreement = vipAgreement;
    this.vipId = vipId;
    this.vipIds = vipIds;
    this.vipInformation = vipInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
