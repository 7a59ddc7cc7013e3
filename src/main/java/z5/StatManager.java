package z5;

import prefs.PrefStore;

/**
 * Counts the uses of each feature page (by page type) and keeps the time of the last one.
 */
public final class StatManager {
    private static final StatManager INSTANCE = new StatManager();

    public int pageType;

    private StatManager() {
    }

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public void setPageType(int type) {
        pageType = type;
        PrefStore.putInt("page_use_count_" + type, PrefStore.getInt("page_use_count_" + type, 0, null) + 1, null);
        PrefStore.putLong("page_last_use_" + type, System.currentTimeMillis(), null);
    }
}
