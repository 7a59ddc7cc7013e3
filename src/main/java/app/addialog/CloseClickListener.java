/*
 * Click listener that dismisses the given RewardSuccessDialog whenever the view it is set on is
 * clicked.
 */
package app.addialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final RewardSuccessDialog dialog;

    public CloseClickListener(RewardSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
