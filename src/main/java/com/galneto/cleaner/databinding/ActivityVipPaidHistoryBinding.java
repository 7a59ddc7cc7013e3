package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;
import com.talrobex.framework.view.NaviBar;

/** Binding for activity_vip_paid_history.xml. */
public final class ActivityVipPaidHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NaviBar naviBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityVipPaidHistoryBinding(@NonNull LinearLayout rootView, @NonNull NaviBar naviBar, @NonNull TextView tvEmpty, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.naviBar = naviBar;
    this.tvEmpty = tvEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPaidHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPaidHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_paid_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPaidHistoryBinding bind(@NonNull View rootView) {
    NaviBar naviBar = rootView.findViewById(R.id.navi_bar);
    if (naviBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.navi_bar));
    }
    TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
    if (tvEmpty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_empty));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    return new ActivityVipPaidHistoryBinding((LinearLayout) rootView, naviBar, tvEmpty, recyclerView);
  }
}
