package hooks;

import adapter.SdkHelper;
import app.util.TimeFormatter;
import sdkconfig.CleanConfigProvider;

/** The app's hooks into the clean SDK: helper, config provider and time formatter. */
public final class SdkHooks {

    public static volatile SdkHelper helper;
    public static volatile CleanConfigProvider configProvider;
    public static volatile TimeFormatter timeFormatter;

    private SdkHooks() {
    }
}
