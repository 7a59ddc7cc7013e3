package com.galneto.cleaner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.business.ui.TabSwitchAdManager;
import com.talrobex.ad.cache.AdBridgeLoaderTest;
import com.talrobex.ad.cache.TestAdController;
import com.galneto.cleaner.home.fragment.HomeFragment;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.galneto.cleaner.home.fragment.ToolBoxFragment;
import com.galneto.qnqlw.R;
import com.galneto.cleaner.business.clean.TrashCleanActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads2.AdPosConfig;
import adstandin.AdStandInActivity;
import app.ads2.AdController;
import app.ads2.AdManager;
import mainpage.ExitDialog;

/** The main screen shell: the bottom menu switches the tab pages; back offers the exit dialog, then quits on a double press. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // A phone's one shared storage volume (Environment.isExternalStorageManager reads it).
        ShadowEnvironment.addExternalDir("sdcard");
    }

    static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void bottomMenuSwitchesTabs() {
        MainActivity main = open();
        ViewPager pager = main.findViewById(R.id.tab_view_pager);
        assertEquals("tab_home", main.currentTab);
        assertTrue(main.tabs.get(pager.getCurrentItem()).fragment instanceof HomeFragment);

        main.findViewById(R.id.rb_tool_box_bottom_menu).performClick();
        assertEquals("tab_tool_box", main.currentTab);
        assertTrue(main.tabs.get(pager.getCurrentItem()).fragment instanceof ToolBoxFragment);

        main.findViewById(R.id.rb_settings_bottom_menu).performClick();
        assertEquals("tab_setting", main.currentTab);
        assertTrue(main.tabs.get(pager.getCurrentItem()).fragment instanceof SettingsFragment);
        ShadowLooper.idleMainLooper();
        assertTrue(main.tabs.get(pager.getCurrentItem()).fragment.isResumed());

        main.findViewById(R.id.rb_home_bottom_menu).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backOffersTheExitDialogThenQuitsOnADoublePress() {
        MainActivity main = open();
        main.onBackPressed();
        ExitDialog dialog = main.exitDialog;
        assertTrue(dialog.isShowing());
        // No clean run yet: the dialog offers the clean, and its button opens it.
        assertEquals(1, dialog.type);
        dialog.actionButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(TrashCleanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Within two minutes no second dialog: the first press warns, the second one quits.
        main.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals(main.getString(R.string.quithint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTabSwitchShowsTheHomePopAdAndAfterItsCloseTheNextWaitsTheShieldingTime() throws Exception {
        AdController host = AdManager.ManagerInstanceHolder.INSTANCE.callbacks;
        TestAdController ads = new TestAdController();
        ads.positions.put("home_pop_chaping", new AdPosConfig(new JSONObject(
                "{\"switch\":1,\"shielding_time\":60,\"type_list\":[{\"type\":\"interstitial\",\"percent\":1}]}")));
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = ads;
        try {
            MainActivity main = open();
            TabSwitchAdManager manager = main.tabSwitchAdManager;
            AdBridgeLoaderTest.waitFor(() -> manager.showCount == 1);
            Intent ad = shadowOf(main.getApplication()).getNextStartedActivity();
            // The first selection's interstitial shows; while it shows, a tab switch loads no other.
            assertEquals(1, manager.showCount);
            main.findViewById(R.id.rb_tool_box_bottom_menu).performClick();
            assertFalse(manager.isAdLoading);
            Robolectric.buildActivity(AdStandInActivity.class, ad).setup().get().onBackPressed();
            assertEquals(0, manager.showCount);
            // Closed: the next switch waits the position's 60 s, then the gate lets it load.
            main.findViewById(R.id.rb_settings_bottom_menu).performClick();
            assertFalse(manager.isAdLoading);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
            main.findViewById(R.id.rb_home_bottom_menu).performClick();
            assertTrue(manager.isAdLoading);
        } finally {
            AdManager.ManagerInstanceHolder.INSTANCE.callbacks = host;
        }
    }
}
