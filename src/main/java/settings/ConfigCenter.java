package settings;

import core.Global;

/** The tracker's switch and the channel it reports. */
public final class ConfigCenter {

    public static final Config config = new Config();

    private ConfigCenter() {
    }

    public static final class Config {
        /* The channel the tracker reports. */
        public final String params = Global.appInfo != null ? Global.appInfo.channel : "";
        public volatile boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
