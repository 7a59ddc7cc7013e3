package mainpage;

import android.view.View;

import com.galneto.cleaner.home.MainActivity;

import reward.RewardDialog;
import stats.Analytics;

/** The new-user red packet dialog's button: closes it and counts the claim. */
public final class RewardDialogListener {

    public final MainActivity activity;

    public RewardDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onConfirm(RewardDialog dialog, View v) {
        Analytics.getInstance().onEvent("new_user_hongbao", "confirm_" + dialog.rewardType);
        dialog.dismiss();
    }
}
