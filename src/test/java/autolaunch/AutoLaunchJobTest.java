package autolaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import api.ApiConfig;
import app.common.CoroutineUtils;
import app.relaunch.LaunchAppManager;
import config.AppInfo;
import config.ConfigLoaderManager;
import core.Global;
import localserver.LocalServer;
import net.config.ServerUrls;
import prefs.PrefStore;

/** The server's autoLaunchAdApp config opens the app it names, only if installed, once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoLaunchJobTest {
    private static final String PARTNER = "com.example.partner";
    private Application app;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        LocalServer.clear();
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        if (Global.appInfo == null) {
            Global.appInfo = new AppInfo(161, "4.6", "com.galneto.qnqlw", "ch000", "清理大师", 0, "qnqlw");
        }
        ServerUrls.commonUrl = new ApiConfig.DeviceUrl(String.format(Locale.CHINA, "https://%s/adp/device/index?token=%s", "adp.appvendor.example", "%s"));
        File config = File.createTempFile("server", ".json");
        Files.write(config.toPath(), ("{\"modules\":{\"autoLaunchAdApp\":{\"open\":true,\"package_name\":\""
                + PARTNER + "\",\"next_day_launch_interval\":-1}}}").getBytes(StandardCharsets.UTF_8));
        LocalServer.loadConfig(config.getPath());
    }

    private Intent runLaunch() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        LaunchAppManager.Holder.INSTANCE.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void namedAppIsOpenedOnlyWhenInstalledAndOnceADay() throws Exception {
        ConfigLoaderManager.execute(null, null, Collections.singletonList(new AutoLaunchConfigLoader()));
        for (int i = 0; i < 100 && LocalServer.modules("autoLaunchAdApp").isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The answer reaches the loader on the main thread once the request returns.
        for (int i = 0; i < 100 && PrefStore.getString(LaunchAppManager.KEY_PACKAGE, "", null).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(PARTNER, PrefStore.getString(LaunchAppManager.KEY_PACKAGE, "", null));

        // Not installed: nothing is opened.
        assertNull(runLaunch());

        ComponentName main = new ComponentName(PARTNER, PARTNER + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        LaunchAppManager.Holder.INSTANCE.register(0L, -1);
        Intent started = runLaunch();
        assertNotNull(started);
        assertEquals(PARTNER, started.getComponent().getPackageName());

        // The same day it is not opened again.
        LaunchAppManager.Holder.INSTANCE.register(0L, -1);
        assertNull(runLaunch());
    }
}
