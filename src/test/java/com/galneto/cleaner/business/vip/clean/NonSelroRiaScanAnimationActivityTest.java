package com.galneto.cleaner.business.vip.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galneto.cleaner.application.ClearTestApplication;

import com.talrobex.ad.cache.AdBridgeLoaderTest;
import com.talrobex.ad.cache.TestAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adstandin.AdStandInActivity;
import app.ads2.AdController;
import app.ads2.AdManager;

/** The first-run scan: closing its reward video goes on to the clean animation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class NonSelroRiaScanAnimationActivityTest {

    @Test
    public void closingTheScanVideoGoesOnToTheCleanAnimation() throws Exception {
        AdController host = AdManager.ManagerInstanceHolder.INSTANCE.callbacks;
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = new TestAdController().position("new_scan_video", "reward_video");
        try {
            NonSelroRiaScanAnimationActivity page = Robolectric.buildActivity(NonSelroRiaScanAnimationActivity.class).setup().get();
            AdBridgeLoaderTest.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
            Intent ad = shadowOf(page).getNextStartedActivity();
            assertFalse(page.isFinishing());
            Robolectric.buildActivity(AdStandInActivity.class, ad).setup().get().onBackPressed();
            assertTrue(page.isFinishing());
            assertEquals(NonSelroRiaAnimationActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AdManager.ManagerInstanceHolder.INSTANCE.callbacks = host;
        }
    }
}
