/*
 * Binds the dialog_use_function_way layout, holding a title, two buttons and a close image. The
 * fields are non-final and are filled by bind after the no-argument constructor, and bind checks
 * all four children together and throws if any is missing.
 */
package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

public final class DialogUseFunctionWayBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public TextView tvTitle;

  @NonNull
  public Button btnVip;

  @NonNull
  public Button btnVideo;

  @NonNull
  public ImageView ivClose;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUseFunctionWayBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_use_function_way, null, false));
  }

  @NonNull
  public static DialogUseFunctionWayBinding bind(@NonNull View root) {
    DialogUseFunctionWayBinding binding = new DialogUseFunctionWayBinding();
    // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    binding.rootView = (ConstraintLayout) root;
    binding.tvTitle = root.findViewById(R.id.tv_title);
    binding.btnVip = root.findViewById(R.id.btn_vip);
    binding.btnVideo = root.findViewById(R.id.btn_video);
    binding.ivClose = root.findViewById(R.id.iv_close);
    // All four are checked at once, so the message reports a missing view without naming which
    // one.
    if (binding.tvTitle == null || binding.btnVip == null || binding.btnVideo == null || binding.ivClose == null) {
      throw new NullPointerException("Missing required view in dialog_use_function_way");
    }
    return binding;
  }
}
