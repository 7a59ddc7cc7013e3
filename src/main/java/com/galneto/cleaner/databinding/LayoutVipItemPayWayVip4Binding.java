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

/** Binding for layout_vip_item_pay_way_vip4.xml. */
public final class LayoutVipItemPayWayVip4Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final Button btnJoinMembership;

  private LayoutVipItemPayWayVip4Binding(@NonNull LinearLayout rootView, @NonNull TextView tvPayWay, @NonNull Button btnJoinMembership) {
    this.rootView = rootView;
    this.tvPayWay = tvPayWay;
    this.btnJoinMembership = btnJoinMembership;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipItemPayWayVip4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipItemPayWayVip4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_item_pay_way_vip4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipItemPayWayVip4Binding bind(@NonNull View rootView) {
    TextView tvPayWay = rootView.findViewById(R.id.tv_pay_way);
    if (tvPayWay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_pay_way));
    }
    Button btnJoinMembership = rootView.findViewById(R.id.btn_join_membership);
    if (btnJoinMembership == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_join_membership));
    }
    return new LayoutVipItemPayWayVip4Binding((LinearLayout) rootView, tvPayWay, btnJoinMembership);
  }
}
