package opt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.CoroutineUtils;
import boost.SpeedBooster;
import usage.CoolingDelay;

/** Power saving stops the other apps running in the background, and counts as a use of type 16. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        install("com.example.game", false);
        install("com.example.video", false);
        install("com.android.phone", true);
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        for (String pkg : Arrays.asList("com.example.game", "com.example.video", "com.android.phone", app.getPackageName())) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, 1000 + running.size(), new String[]{pkg});
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(running);
    }

    private void install(String pkg, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void stopsOtherAppsInTheBackground() {
        List<String> found = new ArrayList<>();
        for (clear.sdk.api.i.processclear.AppPackageInfo info : SpeedBooster.findBackgroundApps(app)) {
            found.add(info.packageName);
        }
        found.sort(null);
        assertEquals(Arrays.asList("com.example.game", "com.example.video"), found);

        List<CharSequence> shown = new ArrayList<>();
        int[] done = {-1};
        int stopped = OptManager.getInstance().optimize(app, 0, new OptManager.Listener() {
            @Override
            public void onStart(int total) {
                assertEquals(2, total);
            }

            @Override
            public void onAppStopped(int index, int total, CharSequence appName) {
                shown.add(appName);
            }

            @Override
            public void onDone(int count) {
                done[0] = count;
            }
        });

        assertEquals(2, stopped);
        assertEquals(2, done[0]);
        assertEquals(2, shown.size());
        assertEquals(1, CoolingDelay.getUseCount(16));
        assertTrue(CoolingDelay.isUsedRecently(16));
    }
}
