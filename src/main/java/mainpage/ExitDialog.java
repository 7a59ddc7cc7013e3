package mainpage;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import base.BaseDialog;
import prefs.PrefStore;
import task.TaskFinisher;

/**
 * The dialog shown on back in the main screen: it offers the feature of {@link #type} (1 clean,
 * 2 boost, 3 cooling, 4 notification clean, 5 WeChat clean; the caller fills icon and texts).
 * The action button runs {@link #onActionListener}; "exit" leaves the app. Each show is stored as
 * last_exit_dialog_show_time, which spaces the dialogs two minutes apart.
 */
public final class ExitDialog extends BaseDialog {

    public final Activity activity;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;
    public long junkSize;
    public int type;
    public TaskFinisher onActionListener;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The views exist from construction, so the caller can fill them right after show().
        setContentView(R.layout.dialog_exit_app);
        iconView = findViewById(R.id.exit_dialog_icon);
        titleView = findViewById(R.id.exit_dialog_title);
        descView = findViewById(R.id.exit_dialog_desc);
        actionButton = findViewById(R.id.exit_dialog_action);
        actionButton.setOnClickListener(v -> {
            dismiss();
            if (onActionListener != null) {
                onActionListener.finish();
            }
        });
        findViewById(R.id.exit_dialog_exit).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        PrefStore.putLong("last_exit_dialog_show_time", System.currentTimeMillis(), "app");
    }
}
