package adcore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adconfig.BordStrategy;

/**
 * The ad system's settings from the server ("ad config"). The defaults are those used while no
 * config has been delivered: old load system, no caching or preloading, outer ads require a
 * matched user and lock/inner ads do not.
 */
public final class AdConfig {
    /** Seconds after a reward video starts during which leaving asks for confirmation. */
    public int interval;
    public boolean lockMatchEnabled;
    public boolean outerMatchEnabled = true;
    public boolean innerMatchEnabled;
    public boolean cacheEnabled;
    public boolean preloadEnabled;
    public int cacheSeconds = 1800;
    public int splashCacheSeconds = 1800;
    public boolean replaceEnabled;
    public boolean newSystemEnabled;
    public boolean splitTryAndShow;
    public final List<Integer> disabledSdks = new ArrayList<>();
    /** Stat actions of the new system that are reported; empty means all. */
    public final Set<String> statActions = new HashSet<>();
    public final CacheConfig cacheConfig = new CacheConfig();
    public BordStrategy strategy;
    /** Shortest time the splash ad is shown, ms. */
    public long splashShowDuration = 5000L;

    public AdConfig() {
    }

    public AdConfig(JSONObject json) {
        interval = json.optInt("interval", 0);
        lockMatchEnabled = json.optInt("lock_match", 0) == 1;
        outerMatchEnabled = json.optInt("outer_match", 1) == 1;
        innerMatchEnabled = json.optInt("inner_match", 0) == 1;
        cacheEnabled = json.optInt("cache_switch", 0) == 1;
        preloadEnabled = json.optInt("preload_switch", 0) == 1;
        cacheSeconds = json.optInt("cache_time", cacheSeconds);
        splashCacheSeconds = json.optInt("splash_cache_time", splashCacheSeconds);
        replaceEnabled = json.optInt("replace_switch", 0) == 1;
        newSystemEnabled = json.optInt("new_system", 0) == 1;
        splitTryAndShow = json.optInt("split_try_show", 0) == 1;
        splashShowDuration = json.optLong("splash_show_duration", splashShowDuration);
        cacheConfig.maxCount = json.optInt("cache_max_count", cacheConfig.maxCount);
        JSONArray sdks = json.optJSONArray("disabled_sdk");
        if (sdks != null) {
            for (int i = 0; i < sdks.length(); i++) {
                disabledSdks.add(sdks.optInt(i));
            }
        }
        JSONArray actions = json.optJSONArray("stat_actions");
        if (actions != null) {
            for (int i = 0; i < actions.length(); i++) {
                statActions.add(actions.optString(i));
            }
        }
        if (json.has("zero_cpm_limit")) {
            strategy = new BordStrategy((float) json.optDouble("zero_cpm_limit", -1));
        }
    }

    public boolean isStatEnabled(String action) {
        return statActions.isEmpty() || statActions.contains(action);
    }

    public static final class CacheConfig {
        /** Most ads kept per style in the new system's cache. */
        public int maxCount = 3;
    }
}
