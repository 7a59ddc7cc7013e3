package com.galneto.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.galneto.cleaner.application.ClearApplication;
import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction1Activity;
import com.galneto.cleaner.data.user.UserSession;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.qnqlw.R;
import com.talrobex.function.splash.BaseSplashActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ads.GlobalConfig;
import localserver.LocalServer;
import prefs.PrefStore;
import vip.VipEnvironment;

/** The launcher screen under the app's own Application: privacy gate, then the route on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        LocalServer.loadConfig(null);
        // A fresh install: a guest user, not VIP.
        UserSession.Holder.instance.logout();
    }

    /** Runs the splash's clocks until it leaves: the next screen it opened, or null. */
    static Intent routeOf(SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksAndAgreeingRoutesOnToTheDailyVipIntro() throws Exception {
        // The server's config asks for the VIP intro on the splash.
        GlobalConfig.instance.onConfigUpdated(true, new JSONObject().put("vip_show", 1));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(BaseSplashActivity.isPrivacyAccepted());

        dialog.findViewById(R.id.privacy_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ClearApplication.isPrivacyAccepted());
        // Non-VIP, config vip_show=1 and not yet shown today: the VIP intro instead of the main screen.
        Intent next = routeOf(splash);
        assertEquals(VipIntroduction1Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_splash", false));
    }

    @Test
    public void refusingLeavesWithoutConsent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_reject).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(ClearApplication.isPrivacyAccepted());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsTheDialogAndOpensTheMainScreen() throws Exception {
        PrefStore.putInt(BaseSplashActivity.PRIVACY_KEY, 1, BaseSplashActivity.PRIVACY_FILE);
        // The VIP intro was already shown today.
        VipEnvironment.INSTANCE.markShown();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        Intent next = routeOf(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
