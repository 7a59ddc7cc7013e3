package settings;

/** The clean SDK's working mode (2: the app drives scans itself). */
public final class SdkMode {

    public static volatile int mode;

    private SdkMode() {
    }
}
