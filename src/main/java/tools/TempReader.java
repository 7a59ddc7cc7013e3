package tools;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.common.CoroutineUtils;

/** The phone's temperature in °C, as the battery reports it; 0 when there is no reading. */
public final class TempReader {

    private TempReader() {
    }

    public static float getTemperature() {
        Intent battery = CoroutineUtils.appInstance.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0f;
        }
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}
