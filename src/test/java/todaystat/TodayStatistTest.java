package todaystat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
import app.midend.DeviceRegistrar;
import app.midend.MatchChecker;
import app.midend.NewUserChecker;
import config.AppInfo;
import core.Global;
import localserver.LocalServer;
import midend.MidEnd;
import midend.MidEndSession;
import modules.TrackerModules;
import net.config.ServerUrls;
import stats.Analytics;
import tracker.Tracker;

/** Statistic reports reach the server: the daily alive event and the app's analytics events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TodayStatistTest {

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
        String tokenParam = String.format(Locale.CHINA, "https://%s/adp/device/index?token=%s", "adp.appvendor.example", "%s");
        ServerUrls.newUserUrl = new ApiConfig.TokenUrl(tokenParam);
        ServerUrls.commonUrl = new ApiConfig.DeviceUrl(tokenParam);
        ServerUrls.statisticUrl = ServerUrls.local(String.format(Locale.CHINA, "http://%s?", "s.appvendor.example/adp"));
        NewUserChecker checker = new NewUserChecker(null, "ch000");
        checker.newUserDelayed = true;
        session = new MidEndSession();
        session.matchChecker = new MatchChecker(checker);
        session.taskQueue = new TaskQueue(session.matchChecker);
        session.registrar = new DeviceRegistrar();
        MidEnd.Holder.instance.session = session;
    }

    private static LocalServer.Received await(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (LocalServer.Received r : LocalServer.received()) {
                if (r.path.equals(path) || (r.post != null && r.post.optJSONObject("modules").has(path))) {
                    return r;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing arrived for " + path);
    }

    @Test
    public void aliveEventIsSentOncePerDay() throws Exception {
        TodayStatist statist = new TodayStatist();
        assertTrue(statist.check(session));
        JSONObject event = await("action_data").post.getJSONObject("modules").getJSONObject("action_data");
        assertEquals("alive_normal", event.getString("event_type"));
        assertFalse(statist.check(session));
    }

    @Test
    public void analyticsEventsGoToTheStatisticsAddress() throws Exception {
        Tracker.init(TrackerModules.create());
        Analytics.getInstance().onEvent("home_page", "click_clean");
        LocalServer.Received got = await("/s.appvendor.example/adp");
        assertEquals("GET", got.method);
        JSONObject event = new JSONObject(got.query.get("action_data"));
        assertEquals("home_page", event.getString("event_type"));
        assertEquals("click_clean", event.getString("label"));
        assertEquals("ch000", event.getString("channel"));
    }
}
