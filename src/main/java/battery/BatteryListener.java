package battery;

/** Told when the battery module has started. */
public interface BatteryListener {
    void onInit();
}
