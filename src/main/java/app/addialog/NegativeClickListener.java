/*
 * Forwards a view click to a DialogInterface listener, reporting it as the dialog's negative
 * button. The dialog itself is not dismissed here.
 */
package app.addialog;

import android.content.DialogInterface;
import android.view.View;

public final class NegativeClickListener implements View.OnClickListener {

    public final RewardSuccessDialog dialog;
    public final DialogInterface.OnClickListener listener;

    public NegativeClickListener(RewardSuccessDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With a null listener the click does nothing.
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
