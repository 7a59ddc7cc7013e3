package daemon;

import org.json.JSONObject;

import config.StoredConfigLoader;

/** Remote module "daemonConfig": the daemon process settings, kept a day in daemon_config_file. */
public final class DaemonConfigLoader extends StoredConfigLoader {
    public static final String FILE = "daemon_config_file";

    /** The settings in force: the last answer, or the kept one after reset. */
    public static volatile JSONObject config = new JSONObject();

    public DaemonConfigLoader() {
        super("daemonConfig", FILE);
    }

    @Override
    public boolean onConfigUpdated(boolean fromServer, JSONObject answer) {
        super.onConfigUpdated(fromServer, answer);
        if (fromServer && answer != null) {
            config = answer;
        }
        return true;
    }

    /** Used instead of a fetch within a day: puts the kept settings back in force. */
    public static void reset() {
        config = stored(FILE);
    }
}
