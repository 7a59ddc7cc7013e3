package com.galneto.cleaner.business.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.galneto.qnqlw.R;

import app.common.CoroutineUtils;

/** The permission gateway asks for all-files access, then opens the page that needed it; back opens the fallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplyPermissionActivityTest {
    private Application app;
    private final Intent target = new Intent().setClassName("com.galneto.qnqlw", "target.Page");
    private final Intent back = new Intent().setClassName("com.galneto.qnqlw", "home.Page");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        allFilesAccess(AppOpsManager.MODE_ERRORED);
    }

    private void allFilesAccess(int mode) {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    private Intent gateway() {
        return new Intent(app, ApplyPermissionActivity.class)
                .putExtra("extra_key_jump", target).putExtra("extra_key_jump_back", back);
    }

    @Test
    public void opensThePageOnceAccessIsGranted() {
        ApplyPermissionActivity page = Robolectric.buildActivity(ApplyPermissionActivity.class, gateway()).setup().get();
        assertFalse(page.isFinishing());
        page.findViewById(R.id.apply_permission_btn).performClick();
        ShadowActivity shadow = shadowOf(page);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());

        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, null);
        Intent opened = shadow.getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("target.Page", opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("extra_key_jump", false));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backOpensTheFallbackPage() {
        ApplyPermissionActivity page = Robolectric.buildActivity(ApplyPermissionActivity.class, gateway()).setup().get();
        page.onBackPressed();
        assertEquals("home.Page", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
