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

/** Binding for item_virus_scan_result_inter.xml. */
public final class ItemVirusScanResultInterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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
    TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
    if (tvAppName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_app_name));
    }
    TextView tvPackageName = rootView.findViewById(R.id.tv_package_name);
    if (tvPackageName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_package_name));
    }
    TextView tvCategory = rootView.findViewById(R.id.tv_category);
    if (tvCategory == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_category));
    }
    TextView tvScore = rootView.findViewById(R.id.tv_score);
    if (tvScore == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_score));
    }
    TextView tvVirusName = rootView.findViewById(R.id.tv_virus_name);
    if (tvVirusName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_virus_name));
    }
    TextView tvMd5 = rootView.findViewById(R.id.tv_md5);
    if (tvMd5 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_md5));
    }
    TextView tvSummary = rootView.findViewById(R.id.tv_summary);
    if (tvSummary == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_summary));
    }
    return new ItemVirusScanResultInterBinding((LinearLayout) rootView, tvAppName, tvPackageName, tvCategory, tvScore, tvVirusName, tvMd5, tvSummary);
  }
}
