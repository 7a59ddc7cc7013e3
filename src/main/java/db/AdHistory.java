package db;

import android.text.TextUtils;

import prefs.PrefStore;
import tb.AdEntry;

/**
 * The position and style of the last ad shown (written by AdStatManager.recordShow).
 */
public final class AdHistory {
    private AdHistory() {
    }

    public static AdEntry getLastAd() {
        String pos = PrefStore.getString("last_show_pos", "", "ad_stat_file");
        String type = PrefStore.getString("last_show_type", "", "ad_stat_file");
        if (TextUtils.isEmpty(pos) || TextUtils.isEmpty(type)) {
            return null;
        }
        return new AdEntry(pos, type);
    }
}
