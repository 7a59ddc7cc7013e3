package dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import base.BaseDialog;

/**
 * Explains why a permission is needed ({@link #contentView} holds the reason) and leads to the
 * app's system settings page, where it can be granted.
 */
public class PermissionDialog extends BaseDialog {

    public final TextView contentView;

    public PermissionDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.misc_dialog_permission);
        contentView = findViewById(R.id.tv_content);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_settings).setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        });
    }
}
