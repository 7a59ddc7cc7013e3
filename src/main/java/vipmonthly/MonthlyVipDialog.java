package vipmonthly;

import android.app.Activity;

import com.galneto.qnqlw.R;

import vip.VipEnvironment;
import vipui.VipOfferDialog;

/** Offers the monthly VIP plan ("连续包月") at its daily price; the action opens the VIP page. */
public final class MonthlyVipDialog extends VipOfferDialog {

    public MonthlyVipDialog(Activity activity, String dailyPrice) {
        super(activity);
        titleView.setText(R.string.vip_monthly_title);
        messageView.setText(activity.getString(R.string.vip_monthly_message, dailyPrice));
        actionView.setText(R.string.vip_monthly_action);
    }

    @Override
    protected void onAction() {
        activity.startActivity(VipEnvironment.INSTANCE.createVipIntentFrom(activity, "monthly_dialog"));
    }
}
