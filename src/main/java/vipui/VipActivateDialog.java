package vipui;

import android.app.Activity;

import com.galneto.qnqlw.R;

/** Asks a non-VIP user to activate VIP; the actions are set by the caller. */
public final class VipActivateDialog extends VipOfferDialog {

    public Runnable primaryAction;
    public Runnable secondaryAction;

    public VipActivateDialog(Activity activity) {
        super(activity);
        titleView.setText(R.string.vip_activate_title);
        messageView.setText(R.string.vip_activate_message);
        actionView.setText(R.string.vip_activate_action);
    }

    @Override
    protected void onAction() {
        if (primaryAction != null) {
            primaryAction.run();
        }
    }

    @Override
    protected void onClose() {
        if (secondaryAction != null) {
            secondaryAction.run();
        }
    }
}
