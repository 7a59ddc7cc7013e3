package tools;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.common.CoroutineUtils;

/**
 * The phone's temperature, as the battery reports it.
 */
public final class TemperatureUtils {
    private TemperatureUtils() {
    }

    /** Degrees Celsius from the last battery broadcast, or 0 when there is none. */
    public static float getCurrentTemperature() {
        Intent battery = CoroutineUtils.appInstance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0f;
        }
        // The extra is in tenths of a degree.
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}
