package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

/**
 * Binding for item_virus_scan_result_inter.
 */
public final class ItemVirusScanResultInterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvVirusName;

  @NonNull
  public final TextView tvMd5;

  @NonNull
  public final TextView tvSummary;

  private ItemVirusScanResultInterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppName, @NonNull TextView tvPackageName, @NonNull TextView tvCategory, @NonNull TextView tvScore, @NonNull TextView tvVirusName, @NonNull TextView tvMd5, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvPackageName = tvPackageName;
    this.tvCategory = tvCategory;
    this.tvScore = tvScore;
    this.tvVirusName = tvVirusName;
    this.tvMd5 = tvMd5;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVirusScanResultInterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVirusScanResultInterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_virus_scan_result_inter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVirusScanResultInterBinding bind(@NonNull View rootView) {
    int id = 0;
    id = R.id.tv_app_name;
    TextView tvAppName = rootView.findViewById(id);
    if (tvAppName == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_package_name;
    TextView tvPackageName = rootView.findViewById(id);
    if (tvPackageName == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_category;
    TextView tvCategory = rootView.findViewById(id);
    if (tvCategory == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_score;
    TextView tvScore = rootView.findViewById(id);
    if (tvScore == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_virus_name;
    TextView tvVirusName = rootView.findViewById(id);
    if (tvVirusName == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_md5;
    TextView tvMd5 = rootView.findViewById(id);
    if (tvMd5 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_summary;
    TextView tvSummary = rootView.findViewById(id);
    if (tvSummary == null) {
      throw missing(rootView, id);
    }
    return new ItemVirusScanResultInterBinding((LinearLayout) rootView, tvAppName, tvPackageName, tvCategory, tvScore, tvVirusName, tvMd5, tvSummary);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
