package feature;

/** Marks the feature module ready once the app has initialised after privacy consent. */
public final class FeatureManager {

    public static volatile boolean initialized;

    private FeatureManager() {
    }

    public static void init() {
        initialized = true;
    }
}
