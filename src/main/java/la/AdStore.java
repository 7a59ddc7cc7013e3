package la;

import java.util.ArrayList;
import java.util.List;

import com.talrobex.ad.cache.AdCacheManager;
import tb.AdEntry;

/**
 * The preloads that were asked for before the ad SDK was ready; reading them takes them.
 */
public final class AdStore {
    private AdStore() {
    }

    public static List<AdEntry> getCachedAds() {
        List<AdEntry> entries = new ArrayList<>();
        List<String[]> pending = AdCacheManager.Holder.INSTANCE.pendingTasks;
        for (String[] task : pending) {
            entries.add(new AdEntry(task[0], task[1]));
            pending.remove(task);
        }
        return entries;
    }
}
