package matcher;

/** The mid-end's server settings; appKey is null when the app has none. */
public final class MidEndConfig {

    public String appKey;
}
