package com.sdk.clean.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.framework.view.NaviBar;
import com.sdk.clean.R;

/**
 * Binding for activity_image_cleaner_detail.
 */
public final class ActivityImageCleanerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NaviBar naviBar;

  @NonNull
  public final TextView clearHint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView select;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView deleteButton;

  private ActivityImageCleanerDetailBinding(@NonNull LinearLayout rootView, @NonNull NaviBar naviBar, @NonNull TextView clearHint, @NonNull RecyclerView recyclerView, @NonNull TextView select, @NonNull TextView selectAll, @NonNull TextView deleteButton) {
    this.rootView = rootView;
    this.naviBar = naviBar;
    this.clearHint = clearHint;
    this.recyclerView = recyclerView;
    this.select = select;
    this.selectAll = selectAll;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCleanerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCleanerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_cleaner_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCleanerDetailBinding bind(@NonNull View rootView) {
    int id = 0;
    id = R.id.navi_bar;
    NaviBar naviBar = rootView.findViewById(id);
    if (naviBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.clear_hint;
    TextView clearHint = rootView.findViewById(id);
    if (clearHint == null) {
      throw missing(rootView, id);
    }
    id = R.id.recycler_view;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.select;
    TextView select = rootView.findViewById(id);
    if (select == null) {
      throw missing(rootView, id);
    }
    id = R.id.select_all;
    TextView selectAll = rootView.findViewById(id);
    if (selectAll == null) {
      throw missing(rootView, id);
    }
    id = R.id.delete_button;
    TextView deleteButton = rootView.findViewById(id);
    if (deleteButton == null) {
      throw missing(rootView, id);
    }
    return new ActivityImageCleanerDetailBinding((LinearLayout) rootView, naviBar, clearHint, recyclerView, select, selectAll, deleteButton);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
