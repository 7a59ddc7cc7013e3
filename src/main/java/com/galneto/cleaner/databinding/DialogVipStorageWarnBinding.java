/*
 * Holds a LinearLayout root with a message text and an icon image. There is no inflate or bind
 * method here, so callers must find all three views themselves and pass them to the constructor.
 */
package com.galneto.cleaner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogVipStorageWarnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconImage;

  public DialogVipStorageWarnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
