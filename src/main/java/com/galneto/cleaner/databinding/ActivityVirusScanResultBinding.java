package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galneto.qnqlw.R;

/** Binding for activity_virus_scan_result.xml. */
public final class ActivityVirusScanResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView findAdwareTitle;

  @NonNull
  public final ConstraintLayout ctlTitle1;

  @NonNull
  public final ImageView appIcon1;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView appComment1;

  @NonNull
  public final RecyclerView rcvList1;

  @NonNull
  public final ConstraintLayout ctlTitle2;

  @NonNull
  public final LinearLayout layoutCollapsedHeader;

  @NonNull
  public final LinearLayout layoutExpandedHeader;

  @NonNull
  public final ImageView appIcon2;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView appComment2;

  @NonNull
  public final RecyclerView rcvList2;

  @NonNull
  public final ConstraintLayout ctlTitle3;

  @NonNull
  public final LinearLayout list3Header;

  @NonNull
  public final ImageView appIcon3;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView appComment3;

  @NonNull
  public final RecyclerView rcvList3;

  @NonNull
  public final TextView execute;

  private ActivityVirusScanResultBinding(@NonNull LinearLayout rootView, @NonNull TextView findAdwareTitle, @NonNull ConstraintLayout ctlTitle1, @NonNull ImageView appIcon1, @NonNull TextView tvTitle1, @NonNull TextView appComment1, @NonNull RecyclerView rcvList1, @NonNull ConstraintLayout ctlTitle2, @NonNull LinearLayout layoutCollapsedHeader, @NonNull LinearLayout layoutExpandedHeader, @NonNull ImageView appIcon2, @NonNull TextView tvTitle2, @NonNull TextView appComment2, @NonNull RecyclerView rcvList2, @NonNull ConstraintLayout ctlTitle3, @NonNull LinearLayout list3Header, @NonNull ImageView appIcon3, @NonNull TextView tvTitle3, @NonNull TextView appComment3, @NonNull RecyclerView rcvList3, @NonNull TextView execute) {
    this.rootView = rootView;
    this.findAdwareTitle = findAdwareTitle;
    this.ctlTitle1 = ctlTitle1;
    this.appIcon1 = appIcon1;
    this.tvTitle1 = tvTitle1;
    this.appComment1 = appComment1;
    this.rcvList1 = rcvList1;
    this.ctlTitle2 = ctlTitle2;
    this.layoutCollapsedHeader = layoutCollapsedHeader;
    this.layoutExpandedHeader = layoutExpandedHeader;
    this.appIcon2 = appIcon2;
    this.tvTitle2 = tvTitle2;
    this.appComment2 = appComment2;
    this.rcvList2 = rcvList2;
    this.ctlTitle3 = ctlTitle3;
    this.list3Header = list3Header;
    this.appIcon3 = appIcon3;
    this.tvTitle3 = tvTitle3;
    this.appComment3 = appComment3;
    this.rcvList3 = rcvList3;
    this.execute = execute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirusScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirusScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_virus_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirusScanResultBinding bind(@NonNull View rootView) {
    TextView findAdwareTitle = rootView.findViewById(R.id.find_adware_title);
    if (findAdwareTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.find_adware_title));
    }
    ConstraintLayout ctlTitle1 = rootView.findViewById(R.id.ctl_title1);
    if (ctlTitle1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ctl_title1));
    }
    ImageView appIcon1 = rootView.findViewById(R.id.app_icon1);
    if (appIcon1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.app_icon1));
    }
    TextView tvTitle1 = rootView.findViewById(R.id.tv_title1);
    if (tvTitle1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title1));
    }
    TextView appComment1 = rootView.findViewById(R.id.app_comment1);
    if (appComment1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.app_comment1));
    }
    RecyclerView rcvList1 = rootView.findViewById(R.id.rcv_list1);
    if (rcvList1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rcv_list1));
    }
    ConstraintLayout ctlTitle2 = rootView.findViewById(R.id.ctl_title2);
    if (ctlTitle2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ctl_title2));
    }
    LinearLayout layoutCollapsedHeader = rootView.findViewById(R.id.layout_collapsed_header);
    if (layoutCollapsedHeader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_collapsed_header));
    }
    LinearLayout layoutExpandedHeader = rootView.findViewById(R.id.layout_expanded_header);
    if (layoutExpandedHeader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_expanded_header));
    }
    ImageView appIcon2 = rootView.findViewById(R.id.app_icon2);
    if (appIcon2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.app_icon2));
    }
    TextView tvTitle2 = rootView.findViewById(R.id.tv_title2);
    if (tvTitle2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title2));
    }
    TextView appComment2 = rootView.findViewById(R.id.app_comment2);
    if (appComment2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.app_comment2));
    }
    RecyclerView rcvList2 = rootView.findViewById(R.id.rcv_list2);
    if (rcvList2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rcv_list2));
    }
    ConstraintLayout ctlTitle3 = rootView.findViewById(R.id.ctl_title3);
    if (ctlTitle3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ctl_title3));
    }
    LinearLayout list3Header = rootView.findViewById(R.id.list3_header);
    if (list3Header == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list3_header));
    }
    ImageView appIcon3 = rootView.findViewById(R.id.app_icon3);
    if (appIcon3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.app_icon3));
    }
    TextView tvTitle3 = rootView.findViewById(R.id.tv_title3);
    if (tvTitle3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title3));
    }
    TextView appComment3 = rootView.findViewById(R.id.app_comment3);
    if (appComment3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.app_comment3));
    }
    RecyclerView rcvList3 = rootView.findViewById(R.id.rcv_list3);
    if (rcvList3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rcv_list3));
    }
    TextView execute = rootView.findViewById(R.id.execute);
    if (execute == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.execute));
    }
    return new ActivityVirusScanResultBinding((LinearLayout) rootView, findAdwareTitle, ctlTitle1, appIcon1, tvTitle1, appComment1, rcvList1, ctlTitle2, layoutCollapsedHeader, layoutExpandedHeader, appIcon2, tvTitle2, appComment2, rcvList2, ctlTitle3, list3Header, appIcon3, tvTitle3, appComment3, rcvList3, execute);
  }
}
