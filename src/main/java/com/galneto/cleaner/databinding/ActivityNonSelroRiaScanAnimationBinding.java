/*
 * Binds the activity_non_vip_clean_scan_animation layout and keeps only the icon group, the scan
 * image and the trash size text. inflate looks up ten children, among them a guideline, five
 * images and a text view that are not kept, so that a layout lacking any of them is rejected. The
 * labelled block lets each failed lookup break to one shared error path, and id records which
 * lookup failed.
 */
package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.qnqlw.R;

public final class ActivityNonSelroRiaScanAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iconsGroup;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final TextView trashSizeText;

  public ActivityNonSelroRiaScanAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iconsGroup, @NonNull ImageView scanImage,
      @NonNull TextView trashSizeText) {
    this.rootView = rootView;
    this.iconsGroup = iconsGroup;
    this.scanImage = scanImage;
    this.trashSizeText = trashSizeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNonSelroRiaScanAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent; ViewBindings.findChildViewById searches beneath the root for each
    // ID.
    View rootView = inflater.inflate(R.layout.activity_non_vip_clean_scan_animation, null, false);
    // Every required child is checked in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the resource that was not
      // found. For example, if guideline_v, icons_group and iv_bug are found but iv_file is
      // absent, the message names iv_file.
      id = R.id.guideline_v;
      Guideline guidelineV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV == null) {
        break missingId;
      }

      id = R.id.icons_group;
      ConstraintLayout iconsGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconsGroup == null) {
        break missingId;
      }

      id = R.id.iv_bug;
      ImageView ivBug = ViewBindings.findChildViewById(rootView, id);
      if (ivBug == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.iv_storage;
      ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.iv_trash;
      ImageView ivTrash = ViewBindings.findChildViewById(rootView, id);
      if (ivTrash == null) {
        break missingId;
      }

      id = R.id.iv_virus;
      ImageView ivVirus = ViewBindings.findChildViewById(rootView, id);
      if (ivVirus == null) {
        break missingId;
      }

      id = R.id.tv_trash_scanning;
      TextView tvTrashScanning = ViewBindings.findChildViewById(rootView, id);
      if (tvTrashScanning == null) {
        break missingId;
      }

      id = R.id.tv_trash_size;
      TextView trashSizeText = ViewBindings.findChildViewById(rootView, id);
      if (trashSizeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the throw below can be reached only through a
      // break.
      return new ActivityNonSelroRiaScanAnimationBinding((ConstraintLayout) rootView, iconsGroup,
          scanImage, trashSizeText);
    }
    // getResourceName turns the numeric ID back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
