package app.cooling;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.CoroutineUtils;
import prefs.PrefStore;

/** The cool-down rules: cooling counts as recent for 5 minutes, a fast clean for 10. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanCooldownTest {
    private static final long MIN = 60_000L;

    @Before
    public void setUp() {
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
    }

    @Test
    public void coolingIsRecentForFiveMinutes() {
        PrefStore.putLong("last_cooling_time", 0L, "sp_clean_a");
        assertFalse(CleanCooldown.isRecentlyCooled());
        PrefStore.putLong("last_cooling_time", System.currentTimeMillis() - 4 * MIN, "sp_clean_a");
        assertTrue(CleanCooldown.isRecentlyCooled());
        PrefStore.putLong("last_cooling_time", System.currentTimeMillis() - 6 * MIN, "sp_clean_a");
        assertFalse(CleanCooldown.isRecentlyCooled());
    }

    @Test
    public void fastCleanSkipsTheScanForTenMinutes() {
        PrefStore.putLong("key_last_trash_fast_time", 0L, "sp_clean_a");
        assertFalse(CleanCooldown.isFastTrashCooling());
        CleanCooldown.markFastTrashTime();
        assertTrue(CleanCooldown.isFastTrashCooling());
        PrefStore.putLong("key_last_trash_fast_time", System.currentTimeMillis() - 11 * MIN, "sp_clean_a");
        assertFalse(CleanCooldown.isFastTrashCooling());
    }
}
