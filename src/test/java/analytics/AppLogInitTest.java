package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import analytics.device.AppLog;
import analytics.device.IdValidator;
import app.common.CoroutineUtils;
import config.AppInfo;
import core.Global;
import tracking.TrackerCore;

/** The tracker starts once and builds its device header with this install's ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLogInitTest {

    @Test
    public void trackerStartsAndBuildsTheDeviceHeader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        if (Global.appInfo == null) {
            Global.appInfo = new AppInfo(161, "4.6", "com.galneto.qnqlw", "ch000", "清理大师", 0, "qnqlw");
        }
        AppLogInit.init();
        assertNotNull(TrackerCore.runner);
        assertEquals(1, TrackerCore.initState);

        JSONObject header = AppLog.getHeader();
        assertNotNull(header);
        assertEquals("qnqlw", header.getString("aid"));
        assertEquals("ch000", header.getString("channel"));
        assertTrue(IdValidator.isValid(header.getString("clientudid")));
        assertTrue(header.getString("openudid").length() >= 13);
        assertTrue(header.has("resolution"));
    }
}
