package dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import base.BaseDialog;

/**
 * Asks whether to leave a reward video before the reward; the listener hears true when the user
 * leaves and false when the user stays.
 */
public final class ExitDialog extends BaseDialog {
    public AdCloseListener closeListener;

    public ExitDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText(R.string.reward_exit_message);
        root.addView(message);
        Button stay = new Button(activity);
        stay.setId(R.id.reward_exit_stay);
        stay.setText(R.string.reward_exit_stay);
        stay.setOnClickListener(v -> close(false));
        root.addView(stay);
        Button leave = new Button(activity);
        leave.setId(R.id.reward_exit_leave);
        leave.setText(R.string.reward_exit_leave);
        leave.setOnClickListener(v -> close(true));
        root.addView(leave);
        setContentView(root);
        setCancelable(false);
    }

    private void close(boolean leave) {
        dismiss();
        if (closeListener != null) {
            closeListener.onClose(leave);
        }
    }

    public interface AdCloseListener {
        void onClose(boolean suc);
    }
}
