package com.ralrobex.sdk.explain;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.ralrobex.sdk.R;
import com.talrobex.framework.base.BaseFrameActivity;

import permission.PermissionChecker;

/**
 * Explains why the clean pages need storage access and asks for it. Once it is granted the page
 * opens the intent in extra extra_key_jump and closes; back opens extra_key_jump_back (if given).
 */
public class BaseApplyPermissionActivity extends BaseFrameActivity {
    public static final String EXTRA_JUMP = "extra_key_jump";
    public static final String EXTRA_JUMP_BACK = "extra_key_jump_back";
    private static final int REQUEST_STORAGE = 1101;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        if (PermissionChecker.hasPermissions(this)) {
            jump();
            return;
        }
        setContentView(R.layout.activity_apply_permission);
        findViewById(R.id.apply_permission_btn).setOnClickListener(v -> requestPermission());
    }

    public void requestPermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            try {
                startActivityForResult(intent, REQUEST_STORAGE);
            } catch (ActivityNotFoundException e) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), REQUEST_STORAGE);
            }
        } else {
            ActivityCompat.requestPermissions(this, PermissionChecker.STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STORAGE) {
            onPermissionResult();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            onPermissionResult();
        }
    }

    private void onPermissionResult() {
        if (PermissionChecker.hasPermissions(this)) {
            jump();
        } else {
            Toast.makeText(this, R.string.apply_permission_denied, Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the page that asked for the permission and closes. */
    private void jump() {
        Intent next = getIntent().getParcelableExtra(EXTRA_JUMP);
        if (next != null) {
            // The page checks its own permission again; this extra tells it the check is done.
            next.putExtra(EXTRA_JUMP, true);
            startActivity(next);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent back = getIntent().getParcelableExtra(EXTRA_JUMP_BACK);
        if (back != null) {
            startActivity(back);
        }
        finish();
    }
}
