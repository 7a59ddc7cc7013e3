package app.cooling2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import com.galneto.cleaner.business.clean.cooling.CoolingAppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.CoroutineUtils;
import prefs.PrefStore;

/** Auto-cooling fires only while its switch is on and the battery is at or above the threshold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoCoolingTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CoroutineUtils.appInstance = app;
        PrefStore.putInt("sp_accept_lds_privacy_code", 1, "app");
        PrefStore.putBoolean("auto_cooling_threshold_switch", true, null);
        PrefStore.putInt("auto_cooling_threshold_value", 40, null);
    }

    private boolean runAt(int tenthsOfDegree) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
        CoolingAppManager manager = CoolingAppManager.getInstance();
        manager.coolingTriggered = false;
        new AutoCoolingTask(manager).run();
        return manager.coolingTriggered;
    }

    @Test
    public void firesAtOrAboveTheThresholdWhileSwitchedOn() throws Exception {
        assertFalse(runAt(399));
        assertEquals(0L, PrefStore.getLong("last_cooling_time", 0L, "sp_clean_a"));
        assertTrue(runAt(400));
        for (int i = 0; i < 500 && PrefStore.getLong("last_cooling_time", 0L, "sp_clean_a") == 0L; i++) Thread.sleep(10);
        assertTrue(PrefStore.getLong("last_cooling_time", 0L, "sp_clean_a") > 0L);

        PrefStore.putBoolean("auto_cooling_threshold_switch", false, null);
        assertFalse(runAt(500));
    }
}
