package com.sdk.clean.databinding;

import android.widget.ImageView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.talrobex.framework.view.NaviBar;
import com.sdk.clean.R;

/**
 * Binding for activity_photo_detail_layout.
 */
public final class ActivityPhotoDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NaviBar naviBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView bestImage;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final RecyclerView thumbnailRecyclerView;

  @NonNull
  public final TextView deleteButtonImageView;

  private ActivityPhotoDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull NaviBar naviBar, @NonNull ViewPager2 viewPager, @NonNull ImageView bestImage, @NonNull ImageView checkImageView, @NonNull RecyclerView thumbnailRecyclerView, @NonNull TextView deleteButtonImageView) {
    this.rootView = rootView;
    this.naviBar = naviBar;
    this.viewPager = viewPager;
    this.bestImage = bestImage;
    this.checkImageView = checkImageView;
    this.thumbnailRecyclerView = thumbnailRecyclerView;
    this.deleteButtonImageView = deleteButtonImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetailLayoutBinding bind(@NonNull View rootView) {
    int id = 0;
    id = R.id.navi_bar;
    NaviBar naviBar = rootView.findViewById(id);
    if (naviBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.view_pager;
    ViewPager2 viewPager = rootView.findViewById(id);
    if (viewPager == null) {
      throw missing(rootView, id);
    }
    id = R.id.best_image;
    ImageView bestImage = rootView.findViewById(id);
    if (bestImage == null) {
      throw missing(rootView, id);
    }
    id = R.id.check_image_view;
    ImageView checkImageView = rootView.findViewById(id);
    if (checkImageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.thumbnail_recycler_view;
    RecyclerView thumbnailRecyclerView = rootView.findViewById(id);
    if (thumbnailRecyclerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.delete_button_image_view;
    TextView deleteButtonImageView = rootView.findViewById(id);
    if (deleteButtonImageView == null) {
      throw missing(rootView, id);
    }
    return new ActivityPhotoDetailLayoutBinding((LinearLayout) rootView, naviBar, viewPager, bestImage, checkImageView, thumbnailRecyclerView, deleteButtonImageView);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
