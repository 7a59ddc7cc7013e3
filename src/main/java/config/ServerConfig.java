package config;

/**
 * An app server that takes JSON method calls (visitor info, pay orders). The address can be
 * pointed elsewhere (a local server) before the first call.
 */
public final class ServerConfig {

    /** The app's API server. */
    public static final ServerConfig DEFAULT = new ServerConfig("http://api.vendor.example/api");

    public volatile String url;

    public ServerConfig(String url) {
        this.url = url;
    }
}
