package com.galneto.cleaner;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;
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

import analytics.AppInitializer;
import app.ads.AdAdapter;
import app.ads2.AdManager;
import prefs.PrefStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash after consent: through the app's own ad layer (AdAdapter) a VIP user gets no splash ad and goes on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class SplashAdTest {

    @Before
    public void setUp() throws Exception {
        localserver.LocalServer.start();
        localserver.LocalServer.loadConfig(null);
        PrefStore.putInt(BaseSplashActivity.PRIVACY_KEY, 1, BaseSplashActivity.PRIVACY_FILE);
        // the user session lives per process: start as a guest whatever earlier tests left
        UserSession.Holder.instance.logout();
        ShadowLooper.idleMainLooper();
        // AppInitializer installs the app's controller once per process; other tests in this JVM may have swapped it
        if (AppInitializer.appInitDone && !(AdManager.ManagerInstanceHolder.INSTANCE.callbacks instanceof AdAdapter)) {
            AdManager.ManagerInstanceHolder.INSTANCE.callbacks = new AdAdapter();
        }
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
