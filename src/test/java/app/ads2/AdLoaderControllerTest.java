package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.CoroutineUtils;
import com.talrobex.ad.cache.TestAdController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A result flow preloads its front ad, shows it, and goes on once it is closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderControllerTest {
    private final TestAdController host = new TestAdController().position("trash_clean_result_back_ad", "interstitial");
    private int finished;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = host;
    }

    @After
    public void tearDown() {
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = AdController.NO_OP;
    }

    @Test
    public void frontAdIsShownAndTheFlowGoesOnWhenItCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoaderController controller = new AdLoaderController(activity, "trash_clean_result_back_ad", "trash", "result_ad");
        controller.setFinishCallback(() -> finished++);

        controller.preload();
        long deadline = System.currentTimeMillis() + 10_000;
        while (controller.adLoader.firstPreloadAd == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(controller.preloadFirstAd());

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull(page);
        Activity adPage = Robolectric.buildActivity(Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class), page).setup().get();
        assertEquals("trash_interstitial_show_toutiao", host.params.get("result_ad"));
        adPage.finish();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, finished);
        assertEquals(0, controller.pendingCount);
    }
}
