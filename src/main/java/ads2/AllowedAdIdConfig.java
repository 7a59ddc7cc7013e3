/*
 * Maps each of seven fixed ad positions to the set of integer ad IDs allowed there, parsed from a
 * JSON object keyed by position name.
 */
package ads2;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AllowedAdIdConfig {

    //key=广告位，value=该广告位可允许显示的广告Id
    public final HashMap<String, HashSet<Integer>> idsByPosition = new HashMap<>();

    /**
     * A null config leaves the map empty, so lookups for every position return null.
     */
    public AllowedAdIdConfig(@Nullable JSONObject config) {
        if (config == null) {
            return;
        }
        String[] positions = {"splash", "feed", "small_feed", "interstitial", "full_screen_interstitial", "full_screen_video_ad", "reward_video"};
        // Only these keys are read; other keys in the JSON are ignored. Each listed position
        // always gets a set, which is empty when its array is missing or empty.
        for (String pos : positions) {
            HashSet<Integer> ids;
            JSONArray idsJson = config.optJSONArray(pos);
            if (idsJson != null && idsJson.length() > 0) {
                ids = new HashSet<>(idsJson.length());
                for (int i = 0; i < idsJson.length(); i++) {
                    // Non-integer elements become 0, and duplicates collapse in the set.
                    ids.add(idsJson.optInt(i, 0));
                }
            } else {
                ids = new HashSet<>();
            }
            idsByPosition.put(pos, ids);
        }
    }
}
