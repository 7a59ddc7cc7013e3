package com.ralrobex.sdk.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ralrobex.sdk.whitelist.ProcessCleanWhiteListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.CoroutineUtils;
import prefs.PrefStore;

/** Memory boost lists the running apps (whitelisted ones left out) and stops the ticked ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemoryBoostJobTest {

    public static class BoostPage extends BaseBoostActivity {
        int stopped = -1;

        @Override
        public void onBoostFinished(long releasedSize, int releaseCount, float releasedPercent) {
            stopped = releaseCount;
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
        List<ActivityManager.RunningAppProcessInfo> procs = new ArrayList<>();
        int pid = 100;
        for (String pkg : Arrays.asList("com.example.game", "com.example.chat")) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo(pkg, pid++, new String[]{pkg});
            proc.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            procs.add(proc);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(procs);
        PrefStore.putString(ProcessCleanWhiteListActivity.PREF_KEY, "com.example.chat", null);
    }

    @Test
    public void listsRunningAppsAndStopsThem() throws Exception {
        BoostPage page = Robolectric.buildActivity(BoostPage.class).setup().get();
        waitFor(() -> page.scanResult != null);
        assertEquals(1, page.scanResult.appCount());
        assertEquals("com.example.game", page.scanResult.apps.get(0).packageName);
        assertEquals("1", page.countView.getText().toString());

        page.boostButton.performClick();
        waitFor(() -> page.stopped >= 0);
        assertEquals(1, page.stopped);
        ActivityManager am = (ActivityManager) page.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }
}
