/*
 * Holds the per-tier ad-ID allow-lists and the merge group limit parsed from one JSON object, and
 * filters candidate ad groups against them. The constructor fills the three filters from the
 * "gold", "new" and "old" sub-objects. filterByIds either keeps groups whose leading entry is
 * allowed for a position, or falls back to keepLastSix when no usable allow-list exists.
 */
package ads2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

import collection.CollectionUtils;

public final class AdMergeConfig {
    public AllowedAdIdConfig goldFilter;
    public AllowedAdIdConfig newFilter;
    public AllowedAdIdConfig oldFilter;
    public int mergeGroupCount; //最大合并几组广告进行请求

    /**
     * A null config leaves all three filters null and mergeGroupCount at 0; a missing sub-object
     * still yields a filter, just with an empty map.
     */
    public AdMergeConfig(@Nullable JSONObject config) {
        if (config == null) {
            return;
        }
        JSONObject goldConfig = config.optJSONObject("gold");
        JSONObject newConfig = config.optJSONObject("new");
        JSONObject oldConfig = config.optJSONObject("old");
        goldFilter = new AllowedAdIdConfig(goldConfig);
        newFilter = new AllowedAdIdConfig(newConfig);
        oldFilter = new AllowedAdIdConfig(oldConfig);

        mergeGroupCount = config.optInt("merge_group_count", 0);
    }

    // 只保留首个配置的 cpm 在该广告位允许集合中的广告组
    public final List<List<AdTypeConfig>> filterByIds(@Nullable AllowedAdIdConfig filter,
                                                      String pos, List<List<AdTypeConfig>> items) {
        if (CollectionUtils.isEmpty(items)) {
            return items;
        }
        if (filter == null) {
            return keepLastSix(items);
        }
        // An empty position or a position absent from the map gives null ids, which the next check
        // sends to the keepLastSix fallback.
        HashSet<Integer> ids = TextUtils.isEmpty(pos) ? null : filter.idsByPosition.get(pos);
        if (CollectionUtils.isEmpty(ids)) {
            return keepLastSix(items);
        }

        List<List<AdTypeConfig>> result = new ArrayList<>(items.size());
        for (List<AdTypeConfig> itemList : items) {
            if (CollectionUtils.isEmpty(itemList)) {
                continue;
            }
            AdTypeConfig head = itemList.get(0);
            // Only the first entry decides, and its cpm value is matched as the ID; empty or
            // null-headed groups are dropped.
            if (head != null && ids.contains(head.cpm)) {
                result.add(itemList);
            }
        }
        return result;
    }

    /**
     * Returns a subList view of the tail, not a copy: for 8 groups it yields indices 2 to 7, still
     * backed by the input list.
     */
    public static List<List<AdTypeConfig>> keepLastSix(List<List<AdTypeConfig>> adConfigs) {
        if (!CollectionUtils.isEmpty(adConfigs) && adConfigs.size() > 6) {
            int size = adConfigs.size();
            return adConfigs.subList(size - 6, size);
        }
        return adConfigs;
    }
}
