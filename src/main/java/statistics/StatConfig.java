package statistics;

/** Settings of the statistics module: the app id events are reported under. */
public final class StatConfig {

    public static StatConfig instance;

    public final String appId;

    public StatConfig(String appId) {
        this.appId = appId;
    }
}
