package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;

/** Binding for dialog_alipay_un_sign.xml. */
public final class DialogAlipayUnSignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout step1LlContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView step2IvContent;

  @NonNull
  public final LinearLayout step3LlContent;

  @NonNull
  public final Button btnAgree3;

  @NonNull
  public final LinearLayout step3LlContentError;

  @NonNull
  public final TextView tvContent3Error;

  @NonNull
  public final Button btnAgree3Error;

  private DialogAlipayUnSignBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout step1LlContent, @NonNull TextView tvContent1, @NonNull Button btnAgree, @NonNull Button btnCancel, @NonNull TextView step2IvContent, @NonNull LinearLayout step3LlContent, @NonNull Button btnAgree3, @NonNull LinearLayout step3LlContentError, @NonNull TextView tvContent3Error, @NonNull Button btnAgree3Error) {
    this.rootView = rootView;
    this.step1LlContent = step1LlContent;
    this.tvContent1 = tvContent1;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.step2IvContent = step2IvContent;
    this.step3LlContent = step3LlContent;
    this.btnAgree3 = btnAgree3;
    this.step3LlContentError = step3LlContentError;
    this.tvContent3Error = tvContent3Error;
    this.btnAgree3Error = btnAgree3Error;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlipayUnSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlipayUnSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alipay_un_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlipayUnSignBinding bind(@NonNull View rootView) {
    LinearLayout step1LlContent = rootView.findViewById(R.id.step1_ll_content);
    if (step1LlContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.step1_ll_content));
    }
    TextView tvContent1 = rootView.findViewById(R.id.tv_content1);
    if (tvContent1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_content1));
    }
    Button btnAgree = rootView.findViewById(R.id.btn_agree);
    if (btnAgree == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_agree));
    }
    Button btnCancel = rootView.findViewById(R.id.btn_cancel);
    if (btnCancel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_cancel));
    }
    TextView step2IvContent = rootView.findViewById(R.id.step2_iv_content);
    if (step2IvContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.step2_iv_content));
    }
    LinearLayout step3LlContent = rootView.findViewById(R.id.step3_ll_content);
    if (step3LlContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.step3_ll_content));
    }
    Button btnAgree3 = rootView.findViewById(R.id.btn_agree3);
    if (btnAgree3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_agree3));
    }
    LinearLayout step3LlContentError = rootView.findViewById(R.id.step3_ll_content_error);
    if (step3LlContentError == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.step3_ll_content_error));
    }
    TextView tvContent3Error = rootView.findViewById(R.id.tv_content3_error);
    if (tvContent3Error == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_content3_error));
    }
    Button btnAgree3Error = rootView.findViewById(R.id.btn_agree3_error);
    if (btnAgree3Error == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_agree3_error));
    }
    return new DialogAlipayUnSignBinding((LinearLayout) rootView, step1LlContent, tvContent1, btnAgree, btnCancel, step2IvContent, step3LlContent, btnAgree3, step3LlContentError, tvContent3Error, btnAgree3Error);
  }
}
