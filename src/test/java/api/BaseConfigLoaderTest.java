package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.CoroutineUtils;
import config.AppInfo;
import core.Global;
import localserver.LocalServer;

/** The splash's essential-data call: success only on errno 0, any failure is a failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseConfigLoaderTest {

    static final class Call extends BaseConfigLoader {
        final String method;

        Call(String method) {
            this.method = method;
        }

        @Override
        public String getMethodName() {
            return method;
        }

        @Override
        public JSONObject getParams() {
            try {
                return new JSONObject().put("mid", "m1");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        LocalServer.loadConfig(null);
        LocalServer.clear();
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
        if (Global.appInfo == null) {
            Global.appInfo = new AppInfo(161, "4.6", "com.galneto.qnqlw", "ch000", "清理大师", 0, "qnqlw");
        }
    }

    @Test
    public void visitorInfoLoadsFromTheServer() throws Exception {
        Call call = new Call("getVisitorInfo");
        assertTrue(call.load());
        assertEquals(0, call.data.getInt("visitor"));
        // picked by its path: another test's background work may reach the shared server too
        LocalServer.Received sent = LocalServer.received().stream()
                .filter(r -> r.path.equals("/api.vendor.example/api/getVisitorInfo")).findFirst().get();
        JSONObject body = new JSONObject(sent.body);
        assertEquals("m1", body.getJSONObject("getVisitorInfo").getString("mid"));
        assertEquals("qnqlw", body.getJSONObject("device").getString("app"));
    }

    @Test
    public void unknownCallFails() {
        Call call = new Call("noSuchMethod");
        assertFalse(call.load());
        assertNull(call.data);
    }

    @Test
    public void unreachableServerFails() {
        String saved = System.getProperty("app.server");
        System.setProperty("app.server", "http://127.0.0.1:1");
        try {
            assertFalse(new Call("getVisitorInfo").load());
        } finally {
            System.setProperty("app.server", saved);
        }
    }
}
