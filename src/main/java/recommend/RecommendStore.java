package recommend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prefs.PrefStore;

/**
 * Features the result card may suggest, by code: 1 all clean, 2 QQ, 3 WeChat, 5 speed-up,
 * 14 duplicate files, 18 virus, 19 photos, 20 videos. The card drops the ones whose "used" flag
 * (isUserQQ ...) is set.
 */
public final class RecommendStore {

    public final List<Integer> items = new ArrayList<>(Arrays.asList(1, 2, 3, 5, 14, 18, 19, 20));

    /** A flag kept in the default preferences, e.g. "isUserWX". */
    public boolean isSet(String key) {
        return PrefStore.getBoolean(key, false, null);
    }
}
