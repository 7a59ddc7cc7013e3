package com.galneto.cleaner.business.ad;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ads2.AdController;
import app.ads2.AdManager;
import app.common.CoroutineUtils;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.TestAdController;
import config.AppInfo;
import core.Global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The adware result preloads the front ad; the clean-process page shows it and opens the next page once it is closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanProcessAdActivityTest {
    private static final String POS = "adware_uninstall_complete_front_ad";
    private final SecondInterstitialCache cache = SecondInterstitialCache.Holder.INSTANCE;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        if (Global.appInfo == null) {
            Global.appInfo = new AppInfo(161, "4.6", "com.galneto.qnqlw", "ch000", "清理大师", 0, "qnqlw");
        }
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = new TestAdController().position(POS, "interstitial");
    }

    @After
    public void tearDown() {
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = AdController.NO_OP;
        cache.cachedAds.clear();
        cache.secondAds.clear();
    }

    @Test
    public void preloadedFrontAdIsShownThenTheNextPageOpens() throws Exception {
        cache.preload(POS);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!cache.cachedAds.containsKey(POS) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cache.cachedAds.containsKey(POS));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanProcessAdActivity.class)
                .putExtra("extra_page_type", 17)
                .putExtra("extra_process_ad_pos", POS)
                .putExtra("extra_next_page_name", CommonResultAnimActivity.class.getName())
                .putExtra("extra_stat_prefix", "uninstall_done");
        ActivityController<CleanProcessAdActivity> controller = Robolectric.buildActivity(CleanProcessAdActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        CleanProcessAdActivity page = controller.setup().get();
        // The cached ad is taken by this page.
        assertFalse(cache.cachedAds.containsKey(POS));

        int adPages = 0;
        Intent next = null;
        while ((next == null || !CommonResultAnimActivity.class.getName().equals(next.getComponent().getClassName()))
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(page).getNextStartedActivity();
            if (next != null && !CommonResultAnimActivity.class.getName().equals(next.getComponent().getClassName())) {
                // An ad page: the placeholder ad is shown, then closed.
                adPages++;
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Robolectric.buildActivity(type, next).setup().get().finish();
            }
        }
        assertTrue(adPages >= 1);
        assertTrue(page.isFinishing());
        assertEquals(CommonResultAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(POS, next.getStringExtra("extra_process_ad_pos"));
    }
}
