package async;

import prefs.PrefStore;

/** Whether the resident notification shows its weather line (the switch on its settings page). */
public final class WeatherNotificationState {

    private WeatherNotificationState() {
    }

    public static boolean isEnabled() {
        return PrefStore.getBoolean("key_of_weather_notification", false, "weather_setting");
    }
}
