package scan;

/** The scan engine's licence key and the build it runs in. */
public final class ScanConfig {

    public static volatile String licenseKey;
    public static volatile String buildLabel;

    private ScanConfig() {
    }
}
