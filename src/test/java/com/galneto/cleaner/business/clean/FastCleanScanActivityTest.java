package com.galneto.cleaner.business.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;

import app.cooling.CleanCooldown;
import prefs.PrefStore;

/** A fast clean within ten minutes of the last one shows the result at once; later ones scan first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class FastCleanScanActivityTest {

    @Test
    public void secondFastCleanWithinTenMinutesSkipsTheScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CleanCooldown.markFastTrashTime();
        FastCleanScanActivity page = Robolectric.buildActivity(FastCleanScanActivity.class).setup().get();
        Intent shown = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonResultAnimActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(11, shown.getIntExtra("extra_page_type", 0));
        assertEquals(-1L, shown.getLongExtra("extra_trash_size", 0));
        assertTrue(page.isFinishing());

        PrefStore.putLong("key_last_trash_fast_time", System.currentTimeMillis() - 11 * 60_000L, "sp_clean_a");
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        FastCleanScanActivity later = Robolectric.buildActivity(FastCleanScanActivity.class).setup().get();
        // past the ten minutes the screen scans first, then opens the details page
        Intent next = null;
        for (int i = 0; i < 1000 && next == null; i++) {
            next = shadowOf(later).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(FastCleanDetailsActivity.class.getName(), next.getComponent().getClassName());
    }
}
