/*
 * A ViewBinding with no views or factory methods; getRoot simply returns null rather than a view.
 */
package com.galneto.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRewardVideoBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
