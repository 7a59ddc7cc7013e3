package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;

/** Binding for layout_vip_item_vip_comparison.xml. */
public final class LayoutVipItemVipComparisonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvComparison;

  private LayoutVipItemVipComparisonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvComparison) {
    this.rootView = rootView;
    this.tvComparison = tvComparison;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipItemVipComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipItemVipComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_item_vip_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipItemVipComparisonBinding bind(@NonNull View rootView) {
    TextView tvComparison = rootView.findViewById(R.id.tv_comparison);
    if (tvComparison == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_comparison));
    }
    return new LayoutVipItemVipComparisonBinding((LinearLayout) rootView, tvComparison);
  }
}
