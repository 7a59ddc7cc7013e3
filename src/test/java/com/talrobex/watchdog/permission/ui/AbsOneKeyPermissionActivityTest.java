package com.talrobex.watchdog.permission.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.common.CoroutineUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbsOneKeyPermissionActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appContext = app;
        CoroutineUtils.appInstance = app;
        // Environment.isExternalStorageManager reads the first external storage dir.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // All-files access not granted.
        setAllFilesAccess(AppOpsManager.MODE_ERRORED);
    }

    private void setAllFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.strOpToOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE),
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private String state(AbsOneKeyPermissionActivity activity, int row) {
        LinearLayout list = activity.findViewById(R.id.layout_permissions);
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void showsRealStatesAndAsksForTheMissingOnesInTurn() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        ActivityController<AbsOneKeyPermissionActivity> controller = Robolectric.buildActivity(
                AbsOneKeyPermissionActivity.class, AbsOneKeyPermissionActivity.createIntent("src_icon", true)).setup();
        AbsOneKeyPermissionActivity activity = controller.get();
        assertEquals(1, AbsOneKeyPermissionActivity.pageMode);
        String granted = activity.getString(R.string.one_key_granted);
        String missing = activity.getString(R.string.one_key_go_grant);
        // storage, notifications, notification access, background running (no request screen: granted)
        assertEquals(missing, state(activity, 0));
        assertEquals(missing, state(activity, 1));
        assertEquals(missing, state(activity, 2));
        assertEquals(granted, state(activity, 3));
        assertEquals(activity.getString(R.string.one_key_missing, 3), ((TextView) activity.findViewById(R.id.tv_summary)).getText().toString());

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btn_one_key).performClick();
        // First all-files access, a settings screen on this Android version.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadow.getNextStartedActivity().getAction());
        // Back without granting it: the notification permission is asked next.
        controller.pause().resume();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(nm).setNotificationsEnabled(true);
        activity.onRequestPermissionsResult(AbsOneKeyPermissionActivity.REQUEST_CODE,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        assertEquals(granted, state(activity, 1));
        // Then the notification access settings screen.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadow.getNextStartedActivity().getAction());
        shadow.clearNextStartedActivities();
        // Coming back without granting it ends the run: nothing is asked twice.
        controller.pause().resume();
        assertNull(shadow.getNextStartedActivity());
        assertEquals(missing, state(activity, 2));
        assertEquals(activity.getString(R.string.one_key_missing, 2), ((TextView) activity.findViewById(R.id.tv_summary)).getText().toString());
    }

    @Test
    public void anAnswerToThePermissionDialogAsksTheNextOnlyOnce() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        // Background running can be asked for and is not granted.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new android.content.Intent(
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, android.net.Uri.parse("package:" + app.getPackageName())),
                new android.content.pm.ResolveInfo());
        ActivityController<AbsOneKeyPermissionActivity> controller = Robolectric.buildActivity(
                AbsOneKeyPermissionActivity.class, AbsOneKeyPermissionActivity.createIntent("src_icon", false)).setup();
        AbsOneKeyPermissionActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btn_one_key).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadow.clearNextStartedActivities();
        // The system dialog pauses the page; its answer comes before the page resumes.
        controller.pause();
        activity.onRequestPermissionsResult(AbsOneKeyPermissionActivity.REQUEST_CODE,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{-1});
        controller.resume();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
    }
}
