/*
 * Click listener that dismisses the given RewardSuccessDialog when the view it is attached to is
 * clicked.
 */
package app.addialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final RewardSuccessDialog dialog;

    public DismissClickListener(RewardSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
