/*
 * Gathers ad entries from the store cache, the last ad in history and the anti-cheating config,
 * then dispatches them together. It also maps channel codes to short names.
 */
package app.adsdk;

import com.talrobex.shieldad.cheating.AntiCheatingConfig;

import collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import la.AdStore;
import db.AdHistory;
import tb.AdEntry;
import tb.AdDispatcher;

@Deprecated
public final class AdPreloader {

    /**
     * 收集缓存、历史及防作弊配置中的广告数据，统一分发
     */
    public static void preloadAds() {
        List<AdEntry> ads = new ArrayList<>();
        List<AdEntry> last = AdStore.getCachedAds();
        // Sources are added in the order cache, history, anti-cheating, and missing ones are
        // skipped. Nothing is dispatched when all three are empty.
        if (!CollectionUtils.isEmpty(last)) {
            ads.addAll(last);
        }
        AdEntry history = AdHistory.getLastAd();
        if (history != null) {
            ads.add(history);
        }
        AdEntry anticheat = AntiCheatingConfig.getAdEntry();
        if (anticheat != null) {
            ads.add(anticheat);
        }
        if (!ads.isEmpty()) {
            AdDispatcher.dispatch(null, "default", ads);
        }
    }


    /**
     * 获取渠道简称
     * @param channel 广告渠道类型
     * @return 渠道名称
     */
    public static String getAdChannelName(int channel) {
        // Only codes 1, 2 and 4 have names; any other code, including 3, yields an empty string.
        switch (channel) {
            case 1:
                return "toutiao";
            case 2:
                return "gdt";
            case 4:
                return "kshou";
            default:
                return "";
        }
    }
}
