package com.ralrobex.sdk.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.common.CoroutineUtils;
import prefs.PrefStore;

/** CPU cooling stops the hot apps and keeps the time; cooling again within 5 minutes shows "already cool". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoolingJobTest {

    public static class CoolingPage extends BaseCoolingActivity {
        int finishedCount = -1;
        boolean finishedSkipped;

        @Override
        public void onCoolingFinished(boolean adSkipped, int hotCount) {
            finishedSkipped = adSkipped;
            finishedCount = hotCount;
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        PrefStore.putLong("last_cooling_time", 0L, "sp_clean_a");
        PackageInfo hot = new PackageInfo();
        hot.packageName = "com.example.hot";
        hot.applicationInfo = new ApplicationInfo();
        hot.applicationInfo.packageName = hot.packageName;
        shadowOf(app.getPackageManager()).installPackage(hot);
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo(hot.packageName, 4242, new String[]{hot.packageName});
        proc.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(proc));
    }

    @Test
    public void coolingTwiceWithinFiveMinutesShowsAlreadyCool() throws Exception {
        CoolingPage first = Robolectric.buildActivity(CoolingPage.class).setup().get();
        waitFor(() -> first.coolButton.isEnabled());
        assertFalse(first.alreadyCool);
        assertEquals(1, first.selectedCount);
        first.coolButton.performClick();
        waitFor(() -> first.finishedCount >= 0);
        assertFalse(first.finishedSkipped);
        assertEquals(1, first.finishedCount);
        ActivityManager am = (ActivityManager) first.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.hot", shadowOf(am).getBackgroundPackage());

        CoolingPage second = Robolectric.buildActivity(CoolingPage.class).setup().get();
        assertTrue(second.alreadyCool);
        second.coolButton.performClick();
        assertTrue(second.finishedSkipped);
        assertEquals(0, second.finishedCount);
    }
}
