package dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import base.BaseDialog;

/**
 * Explains why a permission is needed ({@link #contentView}) and can open the app's system
 * settings page to grant it.
 */
public final class PermissionDialog extends BaseDialog {

    public final TextView contentView;

    public PermissionDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_permission);
        contentView = findViewById(R.id.permission_content);
        findViewById(R.id.permission_settings).setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        });
        findViewById(R.id.permission_cancel).setOnClickListener(v -> dismiss());
    }
}
