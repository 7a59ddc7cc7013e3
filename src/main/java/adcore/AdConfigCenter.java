package adcore;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads2.AdPosConfig;
import app.ads2.AdController;
import app.ads2.AdManager;
import posdata.PosData;
import posdata.PosDataCenter;

/**
 * Holds the ad config and the per-position rules. Positions the server has not configured fall
 * back to the table the host controller supplies (AdController.getAdCache).
 */
public final class AdConfigCenter {
    public volatile AdConfig adConfig = new AdConfig();
    public final Map<String, AdPosConfig> posConfigs = new ConcurrentHashMap<>();

    /** Applies a server config: {"config": {...}, "pos_config": {"pos": {...}, ...}}. */
    public void update(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject config = json.optJSONObject("config");
        if (config != null) {
            adConfig = new AdConfig(config);
        }
        JSONObject positions = json.optJSONObject("pos_config");
        if (positions != null) {
            posConfigs.clear();
            PosDataCenter.store.clear();
            Iterator<String> keys = positions.keys();
            while (keys.hasNext()) {
                String pos = keys.next();
                AdPosConfig posConfig = new AdPosConfig(positions.optJSONObject(pos));
                posConfigs.put(pos, posConfig);
                PosDataCenter.store.put(pos, new PosData(pos, posConfig));
            }
        }
    }

    public boolean isNewSystemEnabled() {
        return adConfig.newSystemEnabled;
    }

    public boolean isSplitTryAndShow() {
        return adConfig.splitTryAndShow;
    }

    public AdPosConfig getPosConfig(String adPos) {
        if (adPos == null) {
            return null;
        }
        AdPosConfig config = posConfigs.get(adPos);
        if (config != null) {
            return config;
        }
        AdController controller = AdManager.ManagerInstanceHolder.INSTANCE.callbacks;
        Map<String, AdPosConfig> table = controller == null ? null : controller.getAdCache();
        return table == null ? null : table.get(adPos);
    }

    public List<Integer> getDisabledSdkList() {
        return adConfig.disabledSdks;
    }

    public boolean isReplaceEnabled() {
        return adConfig.replaceEnabled;
    }

    public long getCacheTime() {
        return adConfig.cacheEnabled ? adConfig.cacheSeconds * 1000L : 0L;
    }

    public long getSplashCacheTime() {
        return adConfig.cacheEnabled ? adConfig.splashCacheSeconds * 1000L : 0L;
    }

    /** GroMore (type 100) has finished its init. */
    public boolean isSdkReady() {
        return Boolean.TRUE.equals(AdManager.ManagerInstanceHolder.INSTANCE.initFlags.get(100));
    }

    public static final class Holder {
        public static final AdConfigCenter INSTANCE = new AdConfigCenter();
    }
}
