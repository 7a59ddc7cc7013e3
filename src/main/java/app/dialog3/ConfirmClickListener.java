/*
 * Handles the confirm button of ConfirmDialog: it runs the caller's optional confirm listener with
 * the clicked view, then dismisses the dialog, so the dialog closes even when no listener is set.
 */
package app.dialog3;

import android.view.View;

import java.util.Objects;

public final class ConfirmClickListener implements View.OnClickListener {

  public final ConfirmDialog dialog;
  public final ConfirmDialog.Params data;

  public ConfirmClickListener(ConfirmDialog dialog, ConfirmDialog.Params data) {
    this.dialog = dialog;
    this.data = data;
  }

  @Override
  public final void onClick(View v) {
    ConfirmDialog dialog = this.dialog;
    ConfirmDialog.Params param = this.data;
    Objects.requireNonNull(dialog);
    if (param.confirmListener != null) {
      param.confirmListener.onClick(v);
    }
    dialog.dismiss();
  }

}
