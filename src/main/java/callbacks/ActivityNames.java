package callbacks;

/** Pages the main screen may open over other apps while charging. */
public final class ActivityNames {

    public static final String[] popActivities = {
            "com.galneto.cleaner.business.battery2.ChargeProtectionActivity2",
    };

    private ActivityNames() {
    }
}
