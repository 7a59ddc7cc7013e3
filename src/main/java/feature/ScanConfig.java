package feature;

/**
 * App-wide state of the storage junk scan.
 */
public final class ScanConfig {

    private ScanConfig() {
    }

    public static final class ScanSettings {
        public static final ScanSettings INSTANCE = new ScanSettings();

        /** True while the home tab's quick junk scan runs. */
        public volatile boolean scanning;

        private ScanSettings() {
        }
    }
}
