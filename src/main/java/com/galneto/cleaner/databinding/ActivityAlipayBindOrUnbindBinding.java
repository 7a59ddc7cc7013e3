/*
 * Holds the views of a LinearLayout-rooted activity layout. inflate builds the root with no
 * parent, passes two text views to the constructor, and then fills the two non-final renew text
 * fields.
 */
package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

public final class ActivityAlipayBindOrUnbindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView bindStatusText;

  /**
   * Not final and not set by the constructor; it stays null until inflate assigns it from the
   * layout.
   */
  @NonNull
  public TextView tvAutoRenew;

  @NonNull
  public TextView tvRenewName;

  public ActivityAlipayBindOrUnbindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionText, @NonNull TextView bindStatusText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.bindStatusText = bindStatusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlipayBindOrUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, and none of the lookups below are null-checked.
    View root = inflater.inflate(R.layout.activity_alipay_bind_or_unbind, null, false);
    ActivityAlipayBindOrUnbindBinding binding = new ActivityAlipayBindOrUnbindBinding((LinearLayout) root,
        root.findViewById(R.id.action_text), root.findViewById(R.id.bind_status_text));
    binding.tvAutoRenew = root.findViewById(R.id.tv_auto_renew);
    binding.tvRenewName = root.findViewById(R.id.tv_renew_name);
    return binding;
  }
}
