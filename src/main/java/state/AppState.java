package state;

/**
 * App-wide start-up state.
 */
public final class AppState {
    /** Set once the app's start-up work (SDKs, config) has run. */
    public static volatile boolean initDone;

    private AppState() {
    }
}
