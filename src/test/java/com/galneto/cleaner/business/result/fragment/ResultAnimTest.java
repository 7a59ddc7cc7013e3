package com.galneto.cleaner.business.result.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import app.common.CoroutineUtils;

/** A clean job's animation page leads to the result page with the same extras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResultAnimTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
    }

    @Test
    public void trashCleanAnimationOpensTheResultPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_page_type", 1);
        bundle.putLong("extra_trash_size", 123456L);
        CommonResultAnimActivity page = Robolectric.buildActivity(CommonResultAnimActivity.class,
                CommonResultAnimActivity.createIntent(app, bundle)).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BaseResultAnimActivity.RESULT_PAGE, next.getComponent().getClassName());
        assertEquals(123456L, next.getLongExtra("extra_trash_size", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageWithoutTypeCloses() {
        CommonResultAnimActivity page = Robolectric.buildActivity(CommonResultAnimActivity.class,
                new Intent(app, CommonResultAnimActivity.class)).setup().get();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void coolingCountsDownFromTheBatteryTemperature() {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 412));
        Bundle bundle = new Bundle();
        bundle.putInt("extra_page_type", 6);
        bundle.putInt("extra_hot_count", 3);
        CoolingResultAnimActivity page = Robolectric.buildActivity(CoolingResultAnimActivity.class,
                new Intent(app, CoolingResultAnimActivity.class).putExtras(bundle)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CoolingResultAnimActivity.ANIM_DURATION + 100));
        // 41.2 °C less one degree per stopped hot app.
        assertEquals("38", page.temperatureText.getText().toString());
        assertEquals("降温完成", page.titleView.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(6, shadowOf(page).getNextStartedActivity().getIntExtra("extra_page_type", 0));
    }
}
