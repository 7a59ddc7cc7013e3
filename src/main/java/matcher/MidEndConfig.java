package matcher;

/** Mid-end settings: the app key the server knows this app by. */
public final class MidEndConfig {

    public String appKey;

    public MidEndConfig(String appKey) {
        this.appKey = appKey;
    }
}
