package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;

/** Binding for activity_vip_introduction.xml. */
public final class ActivityVipIntroductionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ConstraintLayout ctlOneCentContent;

  @NonNull
  public final CheckBox cbVipAgreePrivacy;

  @NonNull
  public final View vVipAgreePrivacy;

  @NonNull
  public final LinearLayout ctlJoinMemberVip1;

  @NonNull
  public final TextView tvPrivacy1;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvPrivacy2;

  @NonNull
  public final LinearLayout ctlLimitPay1;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView tvCountdownContent;

  @NonNull
  public final Button btnPay;

  private ActivityVipIntroductionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull WebView webView, @NonNull ConstraintLayout ctlOneCentContent, @NonNull CheckBox cbVipAgreePrivacy, @NonNull View vVipAgreePrivacy, @NonNull LinearLayout ctlJoinMemberVip1, @NonNull TextView tvPrivacy1, @NonNull TextView tvPrivacy, @NonNull CheckBox checkBox, @NonNull TextView tvPrivacy2, @NonNull LinearLayout ctlLimitPay1, @NonNull TextView countdownText, @NonNull TextView tvCountdownContent, @NonNull Button btnPay) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.webView = webView;
    this.ctlOneCentContent = ctlOneCentContent;
    this.cbVipAgreePrivacy = cbVipAgreePrivacy;
    this.vVipAgreePrivacy = vVipAgreePrivacy;
    this.ctlJoinMemberVip1 = ctlJoinMemberVip1;
    this.tvPrivacy1 = tvPrivacy1;
    this.tvPrivacy = tvPrivacy;
    this.checkBox = checkBox;
    this.tvPrivacy2 = tvPrivacy2;
    this.ctlLimitPay1 = ctlLimitPay1;
    this.countdownText = countdownText;
    this.tvCountdownContent = tvCountdownContent;
    this.btnPay = btnPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipIntroductionBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    WebView webView = rootView.findViewById(R.id.web_view);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.web_view));
    }
    ConstraintLayout ctlOneCentContent = rootView.findViewById(R.id.ctl_one_cent_content);
    if (ctlOneCentContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ctl_one_cent_content));
    }
    CheckBox cbVipAgreePrivacy = rootView.findViewById(R.id.cb_vip_agree_privacy);
    if (cbVipAgreePrivacy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cb_vip_agree_privacy));
    }
    View vVipAgreePrivacy = rootView.findViewById(R.id.v_vip_agree_privacy);
    if (vVipAgreePrivacy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.v_vip_agree_privacy));
    }
    LinearLayout ctlJoinMemberVip1 = rootView.findViewById(R.id.ctl_join_member_vip1);
    if (ctlJoinMemberVip1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ctl_join_member_vip1));
    }
    TextView tvPrivacy1 = rootView.findViewById(R.id.tv_privacy1);
    if (tvPrivacy1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_privacy1));
    }
    TextView tvPrivacy = rootView.findViewById(R.id.tv_privacy);
    if (tvPrivacy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_privacy));
    }
    CheckBox checkBox = rootView.findViewById(R.id.check_box);
    if (checkBox == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.check_box));
    }
    TextView tvPrivacy2 = rootView.findViewById(R.id.tv_privacy2);
    if (tvPrivacy2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_privacy2));
    }
    LinearLayout ctlLimitPay1 = rootView.findViewById(R.id.ctl_limit_pay1);
    if (ctlLimitPay1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ctl_limit_pay1));
    }
    TextView countdownText = rootView.findViewById(R.id.countdown_text);
    if (countdownText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countdown_text));
    }
    TextView tvCountdownContent = rootView.findViewById(R.id.tv_countdown_content);
    if (tvCountdownContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_countdown_content));
    }
    Button btnPay = rootView.findViewById(R.id.btn_pay);
    if (btnPay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_pay));
    }
    return new ActivityVipIntroductionBinding((LinearLayout) rootView, recyclerView, webView, ctlOneCentContent, cbVipAgreePrivacy, vVipAgreePrivacy, ctlJoinMemberVip1, tvPrivacy1, tvPrivacy, checkBox, tvPrivacy2, ctlLimitPay1, countdownText, tvCountdownContent, btnPay);
  }
}
