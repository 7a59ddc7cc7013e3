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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

/**
 * Binding for fragment_scan.
 */
public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final FrameLayout scanningLayout;
  @NonNull
  public final View scanWavesView;
  @NonNull
  public final ProgressBar loadingView;
  @NonNull
  public final TextView resultTitle;
  @NonNull
  public final RecyclerView resultList;
  @NonNull
  public final Button actionButton;

  private FragmentScanBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.scanningLayout = rootView.findViewById(R.id.scanning_layout);
    this.scanWavesView = rootView.findViewById(R.id.scan_waves_view);
    this.loadingView = rootView.findViewById(R.id.loading_view);
    this.resultTitle = rootView.findViewById(R.id.result_title);
    this.resultList = rootView.findViewById(R.id.result_list);
    this.actionButton = rootView.findViewById(R.id.action_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentScanBinding((LinearLayout) root);
  }
}
