package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

/**
 * Binding of the reward video page: the loading text and the container the ad shows in.
 */
public final class ActivityRewardVideoBinding implements ViewBinding {
  private View rootView;

  @NonNull
  public TextView tvLoading;

  @NonNull
  public FrameLayout adContainer;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    ActivityRewardVideoBinding binding = new ActivityRewardVideoBinding();
    binding.rootView = inflater.inflate(R.layout.activity_reward_video, null, false);
    binding.tvLoading = binding.rootView.findViewById(R.id.tv_loading);
    binding.adContainer = binding.rootView.findViewById(R.id.ad_container);
    return binding;
  }
}
