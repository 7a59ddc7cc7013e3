package calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import java.util.Collections;
import java.util.Locale;

import api.ApiConfig;
import app.common.CoroutineUtils;
import config.AppInfo;
import config.ConfigLoaderManager;
import core.Global;
import localserver.LocalServer;
import net.config.ServerUrls;

/** A config module fetched from the server is applied; a failed fetch keeps the config held. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HolidayConfigHandlerTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        LocalServer.loadConfig(null);
        LocalServer.clear();
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        if (Global.appInfo == null) {
            Global.appInfo = new AppInfo(161, "4.6", "com.galneto.qnqlw", "ch000", "清理大师", 0, "qnqlw");
        }
        ServerUrls.commonUrl = new ApiConfig.DeviceUrl(String.format(Locale.CHINA, "https://%s/adp/device/index?token=%s", "adp.appvendor.example", "%s"));
    }

    private static void refresh(int requests) throws InterruptedException {
        ConfigLoaderManager.execute(null, null, Collections.singletonList(new HolidayConfigHandler()));
        for (int i = 0; i < 100 && LocalServer.received().size() < requests; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchedHolidaysReplaceTheStoreAndAFailureKeepsThem() throws Exception {
        HolidayStore.holidays = Collections.emptyList();
        refresh(1);
        assertEquals(3, HolidayStore.holidays.size());
        assertEquals("春节", HolidayStore.holidays.get(1).name);
        assertEquals(1, LocalServer.modules("holidayList").size());

        // The server no longer holds the module: the answer lacks it, and the list stays.
        File config = File.createTempFile("server", ".json");
        Files.write(config.toPath(), "{\"modules\":{}}".getBytes(StandardCharsets.UTF_8));
        LocalServer.loadConfig(config.getPath());
        refresh(2);
        assertEquals(2, LocalServer.modules("holidayList").size());
        assertEquals(3, HolidayStore.holidays.size());
    }
}
