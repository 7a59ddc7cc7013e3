package com.talrobex.watchdog.permission.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.CoroutineUtils;
import app.system.BatteryOptimizationHelper;
import messagebox.NotificationPermission;
import permission.PermissionChecker;
import stats.Analytics;

/**
 * One-key permission page: the permissions the app's features need, whether each is granted, and
 * a button that asks for the missing ones one after another (each once per tap).
 */
public class AbsOneKeyPermissionActivity extends BaseFrameActivity {

    public static final String EXTRA_SRC = "extra_src";
    public static final String EXTRA_FROM_HOME = "extra_from_home";
    public static final int REQUEST_CODE = 3001;

    /** 1 while the page was last opened from the home screen's tool entry, else 0. */
    public static int pageMode;

    public static Intent createIntent(String src, boolean fromHome) {
        return new Intent(CoroutineUtils.appInstance, AbsOneKeyPermissionActivity.class)
                .putExtra(EXTRA_SRC, src)
                .putExtra(EXTRA_FROM_HOME, fromHome);
    }

    /** A permission a feature needs: how to tell it is granted and how to ask for it. */
    public abstract static class PermissionItem {
        public final int titleRes;
        public final int reasonRes;

        PermissionItem(int titleRes, int reasonRes) {
            this.titleRes = titleRes;
            this.reasonRes = reasonRes;
        }

        public abstract boolean isGranted(Context context);

        public abstract void request(Activity activity);
    }

    static void openSettings(Activity activity, String action, boolean withPackage) {
        Intent intent = new Intent(action);
        if (withPackage) {
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }

    public static List<PermissionItem> permissionItems() {
        List<PermissionItem> items = new ArrayList<>();
        items.add(new PermissionItem(R.string.one_key_storage, R.string.one_key_storage_reason) {
            @Override
            public boolean isGranted(Context context) {
                return PermissionChecker.hasPermissions(context);
            }

            @Override
            public void request(Activity activity) {
                if (Build.VERSION.SDK_INT >= 30) {
                    openSettings(activity, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, true);
                } else {
                    ActivityCompat.requestPermissions(activity, PermissionChecker.STORAGE_PERMISSIONS, REQUEST_CODE);
                }
            }
        });
        items.add(new PermissionItem(R.string.one_key_notification, R.string.one_key_notification_reason) {
            @Override
            public boolean isGranted(Context context) {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }

            @Override
            public void request(Activity activity) {
                if (Build.VERSION.SDK_INT >= 33) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
                } else {
                    openSettings(activity, Settings.ACTION_APP_NOTIFICATION_SETTINGS, false);
                }
            }
        });
        items.add(new PermissionItem(R.string.one_key_notification_access, R.string.one_key_notification_access_reason) {
            @Override
            public boolean isGranted(Context context) {
                return NotificationPermission.isGranted(context);
            }

            @Override
            public void request(Activity activity) {
                openSettings(activity, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, false);
            }
        });
        items.add(new PermissionItem(R.string.one_key_battery, R.string.one_key_battery_reason) {
            @Override
            public boolean isGranted(Context context) {
                return BatteryOptimizationHelper.isBatteryOptimizationIgnored();
            }

            @Override
            public void request(Activity activity) {
                openSettings(activity, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, true);
            }
        });
        return items;
    }

    final List<PermissionItem> items = permissionItems();
    final List<View> rows = new ArrayList<>();
    /** Asked during the current one-key run; each is asked once per run. */
    final Set<PermissionItem> asked = new HashSet<>();
    boolean oneKeyRunning;
    TextView oneKeyButton;
    TextView summaryView;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.misc_activity_one_key_permission);
        boolean fromHome = getIntent().getBooleanExtra(EXTRA_FROM_HOME, false);
        pageMode = fromHome ? 1 : 0;
        Analytics.getInstance().logEvent("permission", "page_show_" + getIntent().getStringExtra(EXTRA_SRC));
        NaviBar naviBar = findViewById(R.id.navi_bar);
        naviBar.setTitle(getString(R.string.one_key_title));
        summaryView = findViewById(R.id.tv_summary);
        oneKeyButton = findViewById(R.id.btn_one_key);
        oneKeyButton.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("permission", "one_key_click");
            asked.clear();
            oneKeyRunning = true;
            askNext();
        });
        LinearLayout list = findViewById(R.id.layout_permissions);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (PermissionItem item : items) {
            View row = inflater.inflate(R.layout.misc_item_permission, list, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(item.titleRes);
            ((TextView) row.findViewById(R.id.tv_reason)).setText(item.reasonRes);
            row.findViewById(R.id.tv_state).setOnClickListener(v -> {
                if (!item.isGranted(this)) {
                    item.request(this);
                }
            });
            list.addView(row);
            rows.add(row);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
        if (oneKeyRunning) {
            askNext();
        }
    }

    /** Asks for the next missing permission of the run; the run ends when none is left to ask. */
    void askNext() {
        for (PermissionItem item : items) {
            if (!asked.contains(item) && !item.isGranted(this)) {
                asked.add(item);
                item.request(this);
                return;
            }
        }
        oneKeyRunning = false;
    }

    void refresh() {
        int missing = 0;
        for (int i = 0; i < items.size(); i++) {
            boolean granted = items.get(i).isGranted(this);
            TextView state = rows.get(i).findViewById(R.id.tv_state);
            state.setText(granted ? R.string.one_key_granted : R.string.one_key_go_grant);
            state.setEnabled(!granted);
            if (!granted) {
                missing++;
            }
        }
        summaryView.setText(missing == 0 ? getString(R.string.one_key_all_granted)
                : getString(R.string.one_key_missing, missing));
        oneKeyButton.setVisibility(missing == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            refresh();
            // The system's permission dialog pauses the page, and onResume goes on with the run.
            if (oneKeyRunning && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                askNext();
            }
        }
    }
}
