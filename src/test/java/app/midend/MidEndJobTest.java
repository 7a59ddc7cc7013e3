package app.midend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import api.ApiConfig;
import app.common.CoroutineUtils;
import app.common.PreferenceStore;
import config.AppInfo;
import core.Global;
import localserver.LocalServer;
import midend.MidEnd;
import midend.MidEndSession;
import net.config.ServerUrls;
import todaystat.TaskQueue;

/** Mid-end new-user matching and device registration against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MidEndJobTest {

    private MidEndSession session;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        LocalServer.loadConfig(null);
        LocalServer.clear();
        PreferenceStore.preferencesCache.clear();
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        if (Global.appInfo == null) {
            Global.appInfo = new AppInfo(161, "4.6", "com.galneto.qnqlw", "ch000", "清理大师", 0, "qnqlw");
        }
        // As AppInitializer builds the mid-end session.
        String tokenParam = String.format(Locale.CHINA, "https://%s/adp/device/index?token=%s", "adp.appvendor.example", "%s");
        ServerUrls.newUserUrl = new ApiConfig.TokenUrl(tokenParam);
        ServerUrls.commonUrl = new ApiConfig.DeviceUrl(tokenParam);
        NewUserChecker checker = new NewUserChecker(new callbacks.MidEndCallback() {
        }, "ch000");
        checker.newUserDelayed = true;
        session = new MidEndSession();
        session.matchChecker = new MatchChecker(checker);
        session.taskQueue = new TaskQueue(session.matchChecker);
        session.registrar = new DeviceRegistrar();
        MidEnd.Holder.instance.session = session;
    }

    @Test
    public void newUserIsMatchedThenDeviceIsRegistered() throws Exception {
        NewUserChecker checker = session.matchChecker.checker;
        assertTrue(checker.checkNewUser());
        assertEquals(1, checker.userInfo.deliveryPlatform);
        assertEquals(1, LocalServer.modules("new_user").size());
        // the new-user request itself (another test's background work may reach the shared server too)
        LocalServer.Received got = LocalServer.received().stream()
                .filter(r -> r.post != null && r.post.optJSONObject("modules") != null && r.post.optJSONObject("modules").has("new_user")).findFirst().get();
        assertTrue(got.signed);
        JSONObject device = got.post.getJSONObject("device");
        assertEquals("qnqlw", device.getString("app"));
        assertEquals(7, device.getInt("ztver"));
        assertEquals(1, LocalServer.modules("new_user").get(0).getInt("delivery_platform"));
        assertFalse(PreferenceStore.getString2("sp_middleend_info", "", "da.mid-end").isEmpty());

        session.registrar.saveDeviceId("uid-42");
        for (int i = 0; i < 100 && !PreferenceStore.getString2("SP_NEED_REGISTER_DEVICE_ID", "x", null).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("uid-42", LocalServer.modules("userdevice").get(0).getString("uid"));
        // The server took it (errno 0), so nothing is left to register.
        assertEquals("", PreferenceStore.getString2("SP_NEED_REGISTER_DEVICE_ID", "x", null));
    }

    @Test
    public void legalDeviceCheckNeedsErrno200() throws Exception {
        assertTrue(new LegalDeviceChecker(true).checkLegalDevice());
        JSONObject sent = LocalServer.modules("open").get(0);
        assertEquals(0, sent.getInt("up"));
        assertEquals(1, sent.getInt("down"));
        LocalServer.config().getJSONObject("modules").put("open", new JSONObject().put("errno", 0));
        assertFalse(new LegalDeviceChecker(true).checkLegalDevice());
    }
}
