package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galneto.cleaner.application.ClearTestApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import adcore.AdConfigCenter;
import ads2.AdPosConfig;
import localserver.LocalServer;
import prefs.PrefStore;

/**
 * The remote config refresh against the local server: a first refresh fetches every module and
 * applies it; a refresh within a day replays the cached modules instead of asking again; a module
 * the server no longer answers keeps the config held.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class GlobalCommonConfigTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        LocalServer.loadConfig(null);
        LocalServer.clear();
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.loadConfig(null);
    }

    /** One refresh: its three batches reach the server and their answers are applied. */
    private static void refresh() throws InterruptedException {
        int before = LocalServer.received().size();
        GlobalCommonConfig.INSTANCE.refreshConfigs(false);
        for (int i = 0; i < 200 && LocalServer.received().size() < before + 3; i++) {
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void freshFetchThenCachedReplayWithinADay() throws Exception {
        refresh();
        assertEquals(1, LocalServer.modules("commonConfig").size());
        assertEquals(1, LocalServer.modules("virusScanBlackList").size());
        assertEquals(1, LocalServer.modules("notificationConfig2").size());
        assertEquals("400-820-8820", GlobalConfig.instance.config.optString("kf_phone"));
        assertEquals("限时活动", GlobalCommonConfig.INSTANCE.homeFloatAdConfig.title);
        // the ad layer's module: the server's style list for a position replaces the built-in one
        List<AdPosConfig.PosAdTypeConfig> styles = AdConfigCenter.Holder.INSTANCE.getPosConfig("adware_uninstall_complete_front_ad").getPosAdTypeConfigs();
        assertEquals(1, styles.size());
        assertEquals("full_screen_interstitial", styles.get(0).type);
        // kept for the next start: a new holder starts from the stored module
        assertTrue(PrefStore.getString("sp_configs_module_json", "", null).contains("kf_phone"));
        assertEquals("400-820-8820", new GlobalConfig().config.optString("kf_phone"));

        // within a day: these modules are replayed from their stores, not asked for again
        refresh();
        assertEquals(1, LocalServer.modules("commonConfig").size());
        assertEquals(1, LocalServer.modules("virusScanBlackList").size());
        assertEquals(1, LocalServer.modules("notificationConfig2").size());
        assertEquals(2, LocalServer.modules("localConfig").size());
    }

    @Test
    public void moduleMissingFromTheAnswerKeepsTheConfig() throws Exception {
        refresh();
        File empty = File.createTempFile("server", ".json");
        Files.write(empty.toPath(), "{\"modules\":{}}".getBytes(StandardCharsets.UTF_8));
        LocalServer.loadConfig(empty.getPath());

        refresh();
        assertEquals(2, LocalServer.modules("localConfig").size());
        assertEquals("400-820-8820", GlobalConfig.instance.config.optString("kf_phone"));
        assertTrue(PrefStore.getString("sp_configs_module_json", "", null).contains("kf_phone"));
    }
}
