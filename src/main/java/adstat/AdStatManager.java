package adstat;

import admodel.AdData;
import prefs.PrefStore;
import util.AdUtil;

/**
 * Counts shows per position and day (file ad_stat_file, key show_count_<pos> holds "date,count")
 * and keeps the position and style of the last show.
 */
public final class AdStatManager {
    private static final String FILE = "ad_stat_file";

    public synchronized void recordShow(AdData adData) {
        String key = "show_count_" + adData.adPos;
        String today = AdUtil.formatDate(System.currentTimeMillis());
        String stored = PrefStore.getString(key, "", FILE);
        int count = 0;
        if (stored != null && stored.startsWith(today + ",")) {
            try {
                count = Integer.parseInt(stored.substring(today.length() + 1));
            } catch (NumberFormatException ignore) {
            }
        }
        PrefStore.putString(key, today + "," + (count + 1), FILE);
        PrefStore.putLong("last_show_time_" + adData.adPos, System.currentTimeMillis(), FILE);
        PrefStore.putString("last_show_pos", adData.adPos, FILE);
        PrefStore.putString("last_show_type", adData.adType, FILE);
    }

    public static final class Holder {
        public static final AdStatManager INSTANCE = new AdStatManager();
    }
}
