package com.galneto.cleaner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

/**
 * Binding for activity_virus_scan; VirusKillActivity inflates the layout and builds it by hand.
 * The three rotating parts of the scan dial are looked up from the root.
 */
public final class ActivityVirusScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDangerAppScanning;

  @NonNull
  public final ImageView ivFakeAppScanning;

  @NonNull
  public final ImageView ivVirusAppScanning;

  @NonNull
  public final ImageView ivVirusScanBackLight;

  @NonNull
  public final TextView tvDangerAppCount;

  @NonNull
  public final TextView tvVirusScan;

  @NonNull
  public final TextView tvVirusScanPackageName;

  @NonNull
  public final View scanRing;

  @NonNull
  public final View scanBackground;

  @NonNull
  public final View scanLight;

  public ActivityVirusScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDangerAppScanning,
      @NonNull ImageView ivFakeAppScanning, @NonNull ImageView ivVirusAppScanning,
      @NonNull ImageView ivVirusScanBackLight, @NonNull TextView tvDangerAppCount,
      @NonNull TextView tvVirusScan, @NonNull TextView tvVirusScanPackageName) {
    this.rootView = rootView;
    this.ivDangerAppScanning = ivDangerAppScanning;
    this.ivFakeAppScanning = ivFakeAppScanning;
    this.ivVirusAppScanning = ivVirusAppScanning;
    this.ivVirusScanBackLight = ivVirusScanBackLight;
    this.tvDangerAppCount = tvDangerAppCount;
    this.tvVirusScan = tvVirusScan;
    this.tvVirusScanPackageName = tvVirusScanPackageName;
    this.scanRing = required(rootView, R.id.iv_virus_scan_ring);
    this.scanBackground = required(rootView, R.id.iv_virus_scan_background);
    this.scanLight = required(rootView, R.id.iv_virus_scan_light);
  }

  private static View required(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
