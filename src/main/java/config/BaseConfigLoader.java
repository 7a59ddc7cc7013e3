package config;

import org.json.JSONObject;

/**
 * Base of the config loaders. Loaders name their module and take its answer under one of three
 * pairs of names: getModuleName/onConfigUpdated, getConfigName/onDataReceived or
 * getKey/handleResponse; each pair falls back to the next.
 */
public abstract class BaseConfigLoader implements ConfigLoader {

    @Override
    public String getModuleName() {
        return getConfigName();
    }

    public String getConfigName() {
        return getKey();
    }

    public String getKey() {
        return null;
    }

    /* The module asks for the current config; it sends no parameters. */
    @Override
    public JSONObject buildPayload() {
        return new JSONObject();
    }

    @Override
    public boolean onConfigUpdated(boolean fromServer, JSONObject config) {
        return onDataReceived(fromServer, config);
    }

    public boolean onDataReceived(boolean fromServer, JSONObject config) {
        return handleResponse(fromServer, config);
    }

    public boolean handleResponse(boolean success, JSONObject data) {
        return false;
    }

    @Override
    public boolean onResult(boolean success, JSONObject result) {
        return onConfigUpdated(success && result != null, result);
    }
}
