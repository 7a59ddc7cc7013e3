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

/** Binding for activity_no_activation_vip.xml. */
public final class ActivityNoActivationVipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNoActivationTitle;

  @NonNull
  public final TextView txTime;

  @NonNull
  public final TextView txCountdown;

  @NonNull
  public final Button btGoOptimize;

  private ActivityNoActivationVipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoActivationTitle, @NonNull TextView txTime, @NonNull TextView txCountdown, @NonNull Button btGoOptimize) {
    this.rootView = rootView;
    this.tvNoActivationTitle = tvNoActivationTitle;
    this.txTime = txTime;
    this.txCountdown = txCountdown;
    this.btGoOptimize = btGoOptimize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoActivationVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoActivationVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_no_activation_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoActivationVipBinding bind(@NonNull View rootView) {
    TextView tvNoActivationTitle = rootView.findViewById(R.id.tv_no_activation_title);
    if (tvNoActivationTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_no_activation_title));
    }
    TextView txTime = rootView.findViewById(R.id.tx_time);
    if (txTime == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tx_time));
    }
    TextView txCountdown = rootView.findViewById(R.id.tx_countdown);
    if (txCountdown == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tx_countdown));
    }
    Button btGoOptimize = rootView.findViewById(R.id.bt_go_optimize);
    if (btGoOptimize == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bt_go_optimize));
    }
    return new ActivityNoActivationVipBinding((LinearLayout) rootView, tvNoActivationTitle, txTime, txCountdown, btGoOptimize);
  }
}
