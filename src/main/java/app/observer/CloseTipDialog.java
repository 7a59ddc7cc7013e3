package app.observer;

import android.app.Dialog;
import android.content.Context;

/** A tip with a close button (ClickDispatcher case 5 closes it). */
public class CloseTipDialog extends Dialog {
    public CloseTipDialog(Context context) {
        super(context);
    }
}
