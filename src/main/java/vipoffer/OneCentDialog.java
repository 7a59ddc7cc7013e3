package vipoffer;

import android.app.Activity;

import com.galneto.qnqlw.R;

import vip.VipEnvironment;
import vipui.VipOfferDialog;

/** The one-cent VIP trial offer for new non-VIP users; the action opens the VIP page. */
public final class OneCentDialog extends VipOfferDialog {

    public OneCentDialog(Activity activity) {
        super(activity);
        titleView.setText(R.string.vip_one_cent_title);
        messageView.setText(R.string.vip_one_cent_message);
        actionView.setText(R.string.vip_one_cent_action);
    }

    @Override
    protected void onAction() {
        activity.startActivity(VipEnvironment.INSTANCE.createVipIntentFrom(activity, "one_cent_dialog"));
    }
}
