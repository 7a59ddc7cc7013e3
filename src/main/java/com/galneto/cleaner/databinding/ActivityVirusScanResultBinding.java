package com.galneto.cleaner.databinding;

import android.widget.ImageView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

/**
 * Binding for activity_virus_scan_result.
 */
public final class ActivityVirusScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final ImageView appIcon3;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView appComment3;

  @NonNull
  public final RecyclerView rcvList3;

  @NonNull
  public final ConstraintLayout layoutExpandedHeader;

  @NonNull
  public final ConstraintLayout layoutCollapsedHeader;

  @NonNull
  public final ConstraintLayout list3Header;

  @NonNull
  public final TextView execute;

  private ActivityVirusScanResultBinding(@NonNull LinearLayout rootView, @NonNull TextView findAdwareTitle, @NonNull ConstraintLayout ctlTitle1, @NonNull ImageView appIcon1, @NonNull TextView tvTitle1, @NonNull TextView appComment1, @NonNull RecyclerView rcvList1, @NonNull ConstraintLayout ctlTitle2, @NonNull ImageView appIcon2, @NonNull TextView tvTitle2, @NonNull TextView appComment2, @NonNull RecyclerView rcvList2, @NonNull ConstraintLayout ctlTitle3, @NonNull ImageView appIcon3, @NonNull TextView tvTitle3, @NonNull TextView appComment3, @NonNull RecyclerView rcvList3, @NonNull ConstraintLayout layoutExpandedHeader, @NonNull ConstraintLayout layoutCollapsedHeader, @NonNull ConstraintLayout list3Header, @NonNull TextView execute) {
    this.rootView = rootView;
    this.findAdwareTitle = findAdwareTitle;
    this.ctlTitle1 = ctlTitle1;
    this.appIcon1 = appIcon1;
    this.tvTitle1 = tvTitle1;
    this.appComment1 = appComment1;
    this.rcvList1 = rcvList1;
    this.ctlTitle2 = ctlTitle2;
    this.appIcon2 = appIcon2;
    this.tvTitle2 = tvTitle2;
    this.appComment2 = appComment2;
    this.rcvList2 = rcvList2;
    this.ctlTitle3 = ctlTitle3;
    this.appIcon3 = appIcon3;
    this.tvTitle3 = tvTitle3;
    this.appComment3 = appComment3;
    this.rcvList3 = rcvList3;
    this.layoutExpandedHeader = layoutExpandedHeader;
    this.layoutCollapsedHeader = layoutCollapsedHeader;
    this.list3Header = list3Header;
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
    int id = 0;
    id = R.id.find_adware_title;
    TextView findAdwareTitle = rootView.findViewById(id);
    if (findAdwareTitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.ctl_title1;
    ConstraintLayout ctlTitle1 = rootView.findViewById(id);
    if (ctlTitle1 == null) {
      throw missing(rootView, id);
    }
    id = R.id.app_icon1;
    ImageView appIcon1 = rootView.findViewById(id);
    if (appIcon1 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_title1;
    TextView tvTitle1 = rootView.findViewById(id);
    if (tvTitle1 == null) {
      throw missing(rootView, id);
    }
    id = R.id.app_comment1;
    TextView appComment1 = rootView.findViewById(id);
    if (appComment1 == null) {
      throw missing(rootView, id);
    }
    id = R.id.rcv_list1;
    RecyclerView rcvList1 = rootView.findViewById(id);
    if (rcvList1 == null) {
      throw missing(rootView, id);
    }
    id = R.id.ctl_title2;
    ConstraintLayout ctlTitle2 = rootView.findViewById(id);
    if (ctlTitle2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.app_icon2;
    ImageView appIcon2 = rootView.findViewById(id);
    if (appIcon2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_title2;
    TextView tvTitle2 = rootView.findViewById(id);
    if (tvTitle2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.app_comment2;
    TextView appComment2 = rootView.findViewById(id);
    if (appComment2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.rcv_list2;
    RecyclerView rcvList2 = rootView.findViewById(id);
    if (rcvList2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.ctl_title3;
    ConstraintLayout ctlTitle3 = rootView.findViewById(id);
    if (ctlTitle3 == null) {
      throw missing(rootView, id);
    }
    id = R.id.app_icon3;
    ImageView appIcon3 = rootView.findViewById(id);
    if (appIcon3 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_title3;
    TextView tvTitle3 = rootView.findViewById(id);
    if (tvTitle3 == null) {
      throw missing(rootView, id);
    }
    id = R.id.app_comment3;
    TextView appComment3 = rootView.findViewById(id);
    if (appComment3 == null) {
      throw missing(rootView, id);
    }
    id = R.id.rcv_list3;
    RecyclerView rcvList3 = rootView.findViewById(id);
    if (rcvList3 == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_expanded_header;
    ConstraintLayout layoutExpandedHeader = rootView.findViewById(id);
    if (layoutExpandedHeader == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_collapsed_header;
    ConstraintLayout layoutCollapsedHeader = rootView.findViewById(id);
    if (layoutCollapsedHeader == null) {
      throw missing(rootView, id);
    }
    id = R.id.list3_header;
    ConstraintLayout list3Header = rootView.findViewById(id);
    if (list3Header == null) {
      throw missing(rootView, id);
    }
    id = R.id.execute;
    TextView execute = rootView.findViewById(id);
    if (execute == null) {
      throw missing(rootView, id);
    }
    return new ActivityVirusScanResultBinding((LinearLayout) rootView, findAdwareTitle, ctlTitle1, appIcon1, tvTitle1, appComment1, rcvList1, ctlTitle2, appIcon2, tvTitle2, appComment2, rcvList2, ctlTitle3, appIcon3, tvTitle3, appComment3, rcvList3, layoutExpandedHeader, layoutCollapsedHeader, list3Header, execute);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
