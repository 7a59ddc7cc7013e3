package com.talrobex.watchdog.permission.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.galneto.qnqlw.R;

/**
 * Opens the system's notification-access settings for a result, with this tip page on top saying
 * what to switch on; a tap on the tip closes it.
 */
public class AbsPermissionTipsActivity extends Activity {

    public static void startForResult(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
        }
        activity.startActivity(new Intent(activity, AbsPermissionTipsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_tips);
        findViewById(R.id.permission_tips_root).setOnClickListener(v -> finish());
    }
}
