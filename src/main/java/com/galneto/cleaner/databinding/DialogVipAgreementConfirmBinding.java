/*
 * Binds the dialog_vip_agreement_confirm layout, whose ConstraintLayout root holds a confirm
 * button. inflate builds it with no parent and passes both views straight to the constructor.
 */
package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

public final class DialogVipAgreementConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  public DialogVipAgreementConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_vip_agreement_confirm, null, false);
    // The confirm_button lookup is not null-checked, so a layout lacking it gives a binding whose
    // confirmButton is null.
    return new DialogVipAgreementConfirmBinding((ConstraintLayout) root, root.findViewById(R.id.confirm_button));
  }
}
