package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

/**
 * Binding for dialog_virus_scan_complete.
 */
public final class DialogVirusScanCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGotoResult;

  private DialogVirusScanCompleteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGotoResult) {
    this.rootView = rootView;
    this.tvGotoResult = tvGotoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVirusScanCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_virus_scan_complete, null, false));
  }

  @NonNull
  public static DialogVirusScanCompleteBinding bind(@NonNull View rootView) {
    TextView tvGotoResult = rootView.findViewById(R.id.tv_goto_result);
    if (tvGotoResult == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_goto_result));
    }
    return new DialogVirusScanCompleteBinding((LinearLayout) rootView, tvGotoResult);
  }
}
