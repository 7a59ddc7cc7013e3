package popad;

/** Pop-up ad settings, set by AppInitializer. */
public final class PopAdConfig {

    public static PopAdCallback callback;

    private PopAdConfig() {
    }
}
