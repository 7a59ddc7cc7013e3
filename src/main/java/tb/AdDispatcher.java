package tb;

import java.util.List;

import com.talrobex.ad.cache.AdCacheManager;

/**
 * Preloads the given entries into the ad cache, under the source key.
 */
public final class AdDispatcher {
    private AdDispatcher() {
    }

    public static void dispatch(Object callback, String key, List<AdEntry> ads) {
        for (AdEntry entry : ads) {
            AdCacheManager.Holder.INSTANCE.preload(key + "_" + entry.adPos, entry.adType);
        }
    }
}
