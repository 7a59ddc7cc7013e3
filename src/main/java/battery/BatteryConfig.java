package battery;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Settings of the battery module. */
public final class BatteryConfig {

    /* The shortest time between two battery notices shown on screen-on: 30 minutes. */
    public static final Lazy<Long> screenOnShowInterval = LazyKt.lazy(() -> 30 * 60 * 1000L);

    private BatteryConfig() {
    }
}
