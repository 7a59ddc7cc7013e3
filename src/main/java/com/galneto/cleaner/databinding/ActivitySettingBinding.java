/*
 * Binds the activity_setting layout, a LinearLayout with a title, a divider and a text-plus-view
 * pair. Both inflate overloads end in bind, which looks up four children in a fixed order through
 * nested null checks. It returns a binding only when all four are found; otherwise it throws
 * NullPointerException naming the first missing resource.
 */
package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.qnqlw.R;

/**
 * divider is a plain View. The constructor stores all the views without null checks.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAlipayJiebang;

  @NonNull
  public final View vAlipayJiebang;

  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull View divider, @NonNull TextView tvAlipayJiebang, @NonNull View vAlipayJiebang) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.tvAlipayJiebang = tvAlipayJiebang;
    this.vAlipayJiebang = vAlipayJiebang;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and attached by hand afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so at the throw it holds the ID whose lookup returned
    // null. For instance, if title_text is found but divider is not, the message names divider,
    // and the later lookups are never tried.
    int id = R.id.title_text;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
        id = R.id.tv_alipay_jiebang;
        TextView tvAlipayJiebang = ViewBindings.findChildViewById(rootView, id);
        if (tvAlipayJiebang != null) {
          id = R.id.v_alipay_jiebang;
          View vAlipayJiebang = ViewBindings.findChildViewById(rootView, id);
          if (vAlipayJiebang != null) {
            return new ActivitySettingBinding((LinearLayout) rootView, titleText, divider,
                tvAlipayJiebang, vAlipayJiebang);
          }
        }
      }
    }
    // Reached only from a failed lookup, since success returns from the innermost branch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
