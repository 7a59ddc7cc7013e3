package extra;

import org.json.JSONObject;

import config.StoredConfigLoader;

/** Remote module "extraConfig<type>" (types 0 and 2); each type keeps its answer in its own file. */
public final class ExtraConfigLoader extends StoredConfigLoader {
    public final int type;

    public ExtraConfigLoader(int type) {
        super("extraConfig" + type, file(type));
        this.type = type;
    }

    static String file(int type) {
        return "extra_config_" + type;
    }

    /** The last answer kept for the type. */
    public static JSONObject config(int type) {
        return stored(file(type));
    }
}
