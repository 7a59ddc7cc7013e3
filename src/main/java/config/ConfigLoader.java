package config;

import org.json.JSONObject;

import net.fendalix.ReportModule;

/**
 * One remote config module. Its request part is the module payload; its part of the answer comes
 * back through onConfigUpdated, with fromServer false when no answer for it arrived.
 */
public interface ConfigLoader extends ReportModule {

    boolean onConfigUpdated(boolean fromServer, JSONObject config);
}
