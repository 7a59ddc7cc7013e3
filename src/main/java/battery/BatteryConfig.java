package battery;

import app.util2.AppUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Settings of the battery module (power monitor, its notification, charging protection). */
public final class BatteryConfig {

    /** Least time between two battery pops shown when the screen turns on (30 min). */
    public static final Lazy<Long> screenOnShowInterval = LazyKt.lazy(() -> 30 * 60 * 1000L);

    public final boolean monitorEnabled;
    public final boolean notificationEnabled;
    public final boolean chargingEnabled;
    public final BatteryListener callback;
    public final AppUtils appUtils;

    BatteryConfig(Builder builder) {
        monitorEnabled = builder.monitor;
        notificationEnabled = builder.notification;
        chargingEnabled = builder.charging;
        callback = builder.callback;
        appUtils = builder.appUtils;
    }

    public static final class Builder {
        boolean monitor;
        boolean notification;
        boolean charging;
        BatteryListener callback;
        AppUtils appUtils;

        public Builder enableMonitor() {
            monitor = true;
            return this;
        }

        public Builder enableNotification() {
            notification = true;
            return this;
        }

        public Builder enableCharging() {
            charging = true;
            return this;
        }

        public Builder callback(BatteryListener listener) {
            callback = listener;
            return this;
        }

        public Builder appUtils(AppUtils utils) {
            appUtils = utils;
            return this;
        }

        public BatteryConfig build() {
            return new BatteryConfig(this);
        }
    }
}
