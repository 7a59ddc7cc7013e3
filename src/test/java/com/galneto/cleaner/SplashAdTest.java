package com.galneto.cleaner;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;
import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction1Activity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.qnqlw.R;
import com.talrobex.function.splash.BaseSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.GlobalConfig;
import prefs.PrefStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash after consent: the app's own ad layer (AdAdapter) puts the splash ads up and skipping them routes on; VIP users get none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class SplashAdTest {

    @Before
    public void setUp() {
        localserver.LocalServer.start();
        PrefStore.putInt(BaseSplashActivity.PRIVACY_KEY, 1, BaseSplashActivity.PRIVACY_FILE);
    }

    @After
    public void tearDown() {
        UserSession.Holder.instance.logout();
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
    }

    private static List<TextView> texts(View v, String text, List<TextView> out) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), text, out);
        }
        return out;
    }

    private static Intent started(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next != null ? next : shadowOf(splash.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashAdsShowAndSkippingThemRouteOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.rl_splash_toutiao_root);
        // the ad, and the remote config fetched after consent from the local server
        waitFor(() -> !texts(container, "AD", new ArrayList<>()).isEmpty() && GlobalConfig.instance.config != null);
        assertEquals(1, texts(container, "AD", new ArrayList<>()).size());

        // the first ad's skip brings the second (cached) splash ad, whose skip routes on
        texts(container, "跳过", new ArrayList<>()).get(0).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> splash.isFinishing() || !texts(container, "跳过", new ArrayList<>()).isEmpty());
        if (!splash.isFinishing()) {
            texts(container, "跳过", new ArrayList<>()).get(0).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(splash.isFinishing());
        Intent next = started(splash);
        assertNotNull(next);
        // the served localConfig has vip_show 1: a non-VIP user first sees the VIP intro (once a day)
        assertEquals(VipIntroduction1Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void vipUserGetsNoSplashAd() {
        UserSession.Holder.instance.setUser(new UserBean(UserBean.VIP_USER, "7", "", "", "", 2, 4102444800000L, false, "t", true, 0, null));
        ShadowLooper.idleMainLooper();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.rl_splash_toutiao_root);
        waitFor(splash::isFinishing);

        assertTrue(splash.isFinishing());
        assertTrue(texts(container, "AD", new ArrayList<>()).isEmpty());
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
    }
}
