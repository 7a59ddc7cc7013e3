package battery;

/** The app's side of the battery module: called once the module is set up. */
public interface BatteryListener {
    void onInit();
}
