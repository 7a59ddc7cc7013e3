package vip;

import android.app.Activity;

import stats.Analytics;

/** The VIP activate dialog's close: counts the refusal. */
public final class VipDialogSecondaryAction implements Runnable {

    public final Activity activity;

    public VipDialogSecondaryAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Analytics.getInstance().onEvent("VIP_mix", "activate_dialog_close");
    }
}
