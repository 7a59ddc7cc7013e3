package com.ralrobex.sdk.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.common.CoroutineUtils;
import prefs.PrefStore;

/**
 * CPU cooling on the app's screen, for a VIP user (non-VIP users stop at the VIP page): the hot apps are stopped,
 * the result page (type 6) gets their count; cooling again within 5 minutes shows "already cool".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class CoolingJobTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent resultOf(Activity page) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        return next[0];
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
        UserSession.Holder.instance.setUser(new UserBean(UserBean.VIP_USER, "7", "", "", "", 2, 4102444800000L, false, "t", true, 0, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        UserSession.Holder.instance.logout();
    }

    @Test
    public void coolingTwiceWithinFiveMinutesShowsAlreadyCool() throws Exception {
        CoolingDownActivity first = Robolectric.buildActivity(CoolingDownActivity.class, CoolingDownActivity.createIntent()).setup().get();
        waitFor(() -> first.coolButton.isEnabled());
        assertFalse(first.alreadyCool);
        assertEquals(1, first.selectedCount);
        first.coolButton.performClick();
        Intent result = resultOf(first);
        assertEquals("com.galneto.cleaner.business.result.fragment.CoolingResultAnimActivity", result.getComponent().getClassName());
        assertEquals(6, result.getIntExtra("extra_page_type", -1));
        assertEquals(1, result.getIntExtra("extra_hot_count", -1));
        ActivityManager am = (ActivityManager) first.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.hot", shadowOf(am).getBackgroundPackage());

        CoolingDownActivity second = Robolectric.buildActivity(CoolingDownActivity.class, CoolingDownActivity.createIntent()).setup().get();
        assertTrue(second.alreadyCool);
        second.coolButton.performClick();
        assertEquals(0, resultOf(second).getIntExtra("extra_hot_count", -1));
    }
}
