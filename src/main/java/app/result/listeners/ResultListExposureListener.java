/*
 * Logs exposure analytics for result list items as they come into view, at most once per item. All
 * news items share one adapter-wide newsShown flag, while each ad item has its own exposed flag.
 * Ad event categories come from the page type through SceneNameMapper, and the event names carry
 * the ad's package name or id.
 */
package app.result.listeners;

import com.galneto.cleaner.business.result.CleanResultActivity;
import com.galneto.cleaner.business.result.adapter.ResultListAdapter;

import java.util.Locale;

import exposure.ListHelper;

import resultdata.Action;
import resultdata.NewsItem;
import resultdata.ResultAdItem;

import collection.CollectionUtils;

import stats.Analytics;

// 结果列表项曝光监听器，记录曝光事件
public final class ResultListExposureListener implements ListHelper.ItemExposureListener {
    public final CleanResultActivity activity;

    public ResultListExposureListener(CleanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemExposed(int position) {
        // 记录曝光事件
        ResultListAdapter adapter = activity.resultAdapter;
        // An empty list returns early, before any index lookup.
        if (CollectionUtils.isEmpty(adapter.data)) {
            return;
        }
        try {
            // A position out of range throws inside the try and is ignored, so no event is logged.
            Action action = adapter.data.get(position);
            // 记录新闻曝光事件
            if (action instanceof NewsItem) {
                // Only the first news exposure is logged; once the flag is set, every later news
                // item on this adapter is skipped.
                if (adapter.newsShown) {
                    return;
                }
                Analytics.getInstance().logEvent("news", "news_show_bashi");
                adapter.newsShown = true;
            } else if (action instanceof ResultAdItem) {
                // 记录广告曝光事件
                ResultAdItem adItem = (ResultAdItem) action;
                if (adItem.exposed) {
                    return;
                }
                // Ad actions other than download, open_browser and deeplink log nothing, but they
                // are still marked as exposed below.
                if ("download".equals(adItem.action)) {
                    // For example, pageType 1 with withAd true gives the category "clean_ad", and
                    // a download ad logs "download_show_" followed by its package name.
                    Analytics.getInstance().logEvent(SceneNameMapper.sceneName(adapter.pageType, true), String.format(Locale.getDefault(), "download_show_%s", adItem.downloadInfo.packageName));
                } else if ("open_browser".equals(adItem.action)) {
                    Analytics.getInstance().logEvent(SceneNameMapper.sceneName(adapter.pageType, true), String.format(Locale.getDefault(), "web_show_%s", adItem.adId));
                } else if ("deeplink".equals(adItem.action)) {
                    Analytics.getInstance().logEvent(SceneNameMapper.sceneName(adapter.pageType, true), String.format(Locale.getDefault(), "deeplink_show_%s", adItem.adId));
                }
                adItem.exposed = true;

            }
        } catch (Exception e) {
        }
    }
}
