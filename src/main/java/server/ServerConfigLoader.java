package server;

import org.json.JSONObject;

import config.StoredConfigLoader;

/** Remote module "serverConfig": server-side switches, kept in server_config for later reads. */
public final class ServerConfigLoader extends StoredConfigLoader {
    public static final String FILE = "server_config";

    public ServerConfigLoader() {
        super("serverConfig", FILE);
    }

    /** The last answer kept. */
    public static JSONObject config() {
        return stored(FILE);
    }
}
