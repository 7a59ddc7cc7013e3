package strategy;

import org.json.JSONException;
import org.json.JSONObject;

import config.StoredConfigLoader;

/**
 * Remote module "strategy" of one type (0 the general strategy, 2 the calendar strategy, asked
 * for while no holidays are known); each type keeps its answer in its own file.
 */
public final class StrategyConfigLoader extends StoredConfigLoader {
    public final int type;

    public StrategyConfigLoader(int type) {
        super("strategy", file(type));
        this.type = type;
    }

    @Override
    public JSONObject buildPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", type);
        } catch (JSONException ignore) {
        }
        return payload;
    }

    static String file(int type) {
        return "strategy_config_" + type;
    }

    /** The last answer kept for the type. */
    public static JSONObject config(int type) {
        return stored(file(type));
    }
}
