package cleansdk;

import loader.SdkLoader;
import sdkconfig.CleanSdkCallback;
import sdkconfig.ClickGuard;

/** The clean SDK's settings, filled in once at start (SdkConfigurator.initSdkConfig). */
public final class SdkSettings {

    public static final SdkSettings instance = new SdkSettings();

    public volatile boolean debug;
    public volatile boolean enabled;
    public volatile ClickGuard clickGuard;
    public volatile SdkLoader loader;
    public volatile CleanSdkCallback callback;
}
