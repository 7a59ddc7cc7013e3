package vipui;

import android.app.Activity;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import base.BaseDialog;

/** Base of the main screen's VIP offer dialogs: a title, a message, an action and a close button. */
public class VipOfferDialog extends BaseDialog {

    public final Activity activity;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView actionView;

    public VipOfferDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_vip_offer);
        titleView = findViewById(R.id.vip_offer_title);
        messageView = findViewById(R.id.vip_offer_message);
        actionView = findViewById(R.id.vip_offer_action);
        actionView.setOnClickListener(v -> {
            dismiss();
            onAction();
        });
        findViewById(R.id.vip_offer_close).setOnClickListener(v -> {
            dismiss();
            onClose();
        });
    }

    protected void onAction() {
    }

    protected void onClose() {
    }
}
