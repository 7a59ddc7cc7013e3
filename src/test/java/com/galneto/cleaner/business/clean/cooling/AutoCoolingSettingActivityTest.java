package com.galneto.cleaner.business.clean.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.CoroutineUtils;
import prefs.PrefStore;

/** The auto-cooling switch and threshold persist, and the page shows them again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoCoolingSettingActivityTest {

    @Before
    public void setUp() {
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
    }

    @Test
    public void switchAndThresholdPersist() {
        AutoCoolingSettingActivity page = Robolectric.buildActivity(AutoCoolingSettingActivity.class).setup().get();
        assertFalse(page.switchView.isChecked());
        assertEquals(35, AutoCoolingSettingActivity.MIN_THRESHOLD + page.thresholdView.getProgress());

        page.switchView.setChecked(true);
        page.thresholdView.setProgress(42 - AutoCoolingSettingActivity.MIN_THRESHOLD);
        assertTrue(PrefStore.getBoolean("auto_cooling_threshold_switch", false, null));
        assertEquals(42, PrefStore.getInt("auto_cooling_threshold_value", 35, null));

        AutoCoolingSettingActivity again = Robolectric.buildActivity(AutoCoolingSettingActivity.class).setup().get();
        assertTrue(again.switchView.isChecked());
        assertEquals(42, AutoCoolingSettingActivity.MIN_THRESHOLD + again.thresholdView.getProgress());
    }
}
