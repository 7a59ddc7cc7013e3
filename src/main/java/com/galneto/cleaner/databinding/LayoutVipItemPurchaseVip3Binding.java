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

/** Binding for layout_vip_item_purchase_vip3.xml. */
public final class LayoutVipItemPurchaseVip3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final Button btnPurchase;

  private LayoutVipItemPurchaseVip3Binding(@NonNull LinearLayout rootView, @NonNull TextView tvCountdown, @NonNull Button btnPurchase) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
    this.btnPurchase = btnPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipItemPurchaseVip3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipItemPurchaseVip3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_item_purchase_vip3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipItemPurchaseVip3Binding bind(@NonNull View rootView) {
    TextView tvCountdown = rootView.findViewById(R.id.tv_countdown);
    if (tvCountdown == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_countdown));
    }
    Button btnPurchase = rootView.findViewById(R.id.btn_purchase);
    if (btnPurchase == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_purchase));
    }
    return new LayoutVipItemPurchaseVip3Binding((LinearLayout) rootView, tvCountdown, btnPurchase);
  }
}
