package com.talrobex.ad.cache;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adcore.SplashResponse;
import admodel.AdData;
import app.ad.callback.AdListener;
import app.ads2.AdController;
import app.ads2.AdManager;
import app.common.CoroutineUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBridgeLoaderTest {
    private final TestAdController controller = new TestAdController().position("app_start_splash", "splash");
    private final List<AdData> ready = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = controller;
    }

    @After
    public void tearDown() {
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = AdController.NO_OP;
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private AdBridgeLoader loader(Activity activity, FrameLayout container) {
        AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.activity = activity;
        builder.context = activity;
        builder.adPos = "app_start_splash";
        builder.adContainer = container;
        builder.autoLoadEnabled = false;
        builder.autoRefresh = false;
        builder.loadSecondEnabled = false;
        builder.normalStatKey = "splash_ad";
        builder.loadCallback = new AdListener() {
            @Override
            public void onEventError(int code, String msg) {
                errors.add(msg);
            }

            @Override
            public void onAdReady(AdData adData) {
                ready.add(adData);
            }
        };
        return builder.build();
    }

    @Test
    public void positionLoadsAndShowsThroughLoader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdBridgeLoader loader = loader(activity, container);

        loader.loadAd();
        waitFor(() -> !ready.isEmpty() || !errors.isEmpty());

        assertEquals(1, ready.size());
        AdData ad = ready.get(0);
        assertTrue(ad instanceof SplashResponse);
        assertEquals(1, ad.sdkType);
        loader.showAd(ad);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(ad.isShown);
        assertEquals("splash_show_toutiao", controller.params.get("splash_ad"));
    }

    @Test
    public void vipUserGetsNoAd() {
        controller.adTag = "vip";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBridgeLoader loader = loader(activity, new FrameLayout(activity));

        loader.loadAd();
        waitFor(() -> !ready.isEmpty() || !errors.isEmpty());

        assertTrue(ready.isEmpty());
        assertEquals("vip", errors.get(0));
    }

    /** Before privacy consent the app has installed no host controller: no position has a config. */
    @Test
    public void nothingLoadsBeforeConsent() {
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = AdController.NO_OP;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.activity = activity;
        builder.adPos = "app_start_splash";
        builder.autoRefresh = false;
        builder.loadCallback = new AdListener() {
            @Override
            public void onEventError(int code, String msg) {
                errors.add(msg);
            }

            @Override
            public void onAdReady(AdData adData) {
                ready.add(adData);
            }
        };
        builder.build().loadAd();
        waitFor(() -> !errors.isEmpty());

        assertTrue(ready.isEmpty());
        assertEquals(1, errors.size());
    }
}
