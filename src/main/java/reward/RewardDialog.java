package reward;

import android.app.Activity;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import base.BaseDialog;
import mainpage.RewardDialogListener;

/** The new-user red packet dialog: the amount (type 2) or a plain packet (type 3), and a button. */
public final class RewardDialog extends BaseDialog {

    public final int rewardType;
    public final TextView amountView;

    public RewardDialog(Activity activity, int rewardType, RewardDialogListener listener) {
        super(activity);
        this.rewardType = rewardType;
        setContentView(R.layout.dialog_new_user_reward);
        amountView = findViewById(R.id.reward_amount);
        if (rewardType != 2) {
            amountView.setText(R.string.reward_new_dialog_plain);
        }
        findViewById(R.id.reward_confirm).setOnClickListener(v -> listener.onConfirm(this, v));
    }
}
