package com.galneto.cleaner.business.m;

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

import java.util.ArrayList;
import java.util.List;

import app.ads2.AdController;
import app.ads2.AdManager;
import app.common.CoroutineUtils;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.TestAdController;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A locked feature asks for the reward video: it is shown, closed after its reward, and the feature is granted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinVideoActivityTest {
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = new TestAdController().position("reward_unlock_vip", "reward_video");
        RewardVideoLauncher.INSTANCE.setContinuation(new Continuation<RewardVideoLauncher.LaunchResult>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        });
    }

    @After
    public void tearDown() {
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = AdController.NO_OP;
    }

    private static Activity startNext(Activity from, long deadline) {
        Intent next;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
        } while (next == null && System.currentTimeMillis() < deadline);
        assertNotNull("the ad page was not opened", next);
        try {
            Class<? extends Activity> page = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(page, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void rewardVideoUnlocksAfterItIsWatched() {
        Intent intent = CoinVideoActivity.buildIntent("reward_unlock_vip", "解锁中");
        ActivityController<CoinVideoActivity> controller = Robolectric.buildActivity(CoinVideoActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        CoinVideoActivity page = controller.setup().get();

        Activity adPage = startNext(page, System.currentTimeMillis() + 10_000);
        adPage.finish();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CoinVideoActivity.RESULT_REWARDED, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof RewardVideoLauncher.LaunchResult.Success);
    }

    @Test
    public void positionWithoutAdFails() {
        Intent intent = CoinVideoActivity.buildIntent("no_such_position", "");
        ActivityController<CoinVideoActivity> controller = Robolectric.buildActivity(CoinVideoActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        CoinVideoActivity page = controller.setup().get();
        long deadline = System.currentTimeMillis() + 10_000;
        while (!page.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertTrue(results.get(0) instanceof RewardVideoLauncher.LaunchResult.Failure);
    }
}
