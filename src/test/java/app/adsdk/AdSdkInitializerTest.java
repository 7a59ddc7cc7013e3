package app.adsdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import analytics.CommonConfig;
import app.ads2.AdManager;
import com.galneto.cleaner.application.ClearTestApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ad config load fills the built-in account and starts the per-SDK inits from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class AdSdkInitializerTest {

    @Test
    public void loadAdConfigStartsTheSdksWithTheBuiltInAccount() {
        AdManager manager = AdManager.ManagerInstanceHolder.INSTANCE;
        manager.initFlags.clear();
        AdSdkInitializer.adAppId = null;

        CommonConfig.loadAdConfig();

        assertTrue(AdSdkInitializer.isConfigReady());
        for (int type : new int[] {2, 3, 4}) {
            assertEquals("sdk " + type, Boolean.TRUE, manager.initFlags.get(type));
        }
        assertEquals("YOUR_AD_APP_KEY", manager.getAdId());
    }
}
