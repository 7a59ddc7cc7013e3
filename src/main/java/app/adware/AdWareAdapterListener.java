/*
 * Shows a native ad at the top of the adware list and records ad clicks and impressions. An ad
 * that loads becomes the first row of the activity's adapter. A later ad replaces that row instead
 * of adding a second one. Clicks are always logged under "virus_ad". Impressions are logged only
 * while the activity has an ad state, and they mark it as shown.
 */
package app.adware;

import androidx.annotation.NonNull;

import ad.listener.AdListener;

import ads.AdHelper;

import com.galneto.cleaner.business.adware.AdWareActivity;
import com.galneto.cleaner.business.adware.AdWareAdapter;

import collection.CollectionUtils;

import java.util.Locale;

import admodel.AdData;
import admodel.NativeResponse;

import stats.Analytics;

public final class AdWareAdapterListener extends AdListener {

    /**
     * The activity whose adapter list and ad state these callbacks change.
     */
    public final AdWareActivity activity;

    public AdWareAdapterListener(AdWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull AdData response) {
        // Only native responses are turned into list rows; any other ad data is ignored.
        if (response instanceof NativeResponse) {
            AdWareAdapter adapter = activity.adapter;
            // Index 0 is kept for the ad: an empty list gets it appended, an ad already at 0 is
            // replaced, and otherwise it is inserted ahead of the app rows. For example, [A, B]
            // becomes [ad, A, B], and a second load gives [ad2, A, B].
            AdWareItem item = new AdWareItem((NativeResponse) response);
            // 广告放在列表首位，已有广告则替换
            if (CollectionUtils.isEmpty(adapter.items)) {
                adapter.items.add(item);
                adapter.notifyItemInserted(0);
            } else if (adapter.items.get(0).viewType == AdWareItem.AD) {
                // Replacing in place and calling notifyItemChanged(0) keeps a single ad row rather
                // than stacking ads at the top.
                adapter.items.set(0, item);
                adapter.notifyItemChanged(0);
            } else {
                adapter.items.add(0, item);
                adapter.notifyItemInserted(0);
            }
        }
    }

    @Override
    public void onAdClicked(@NonNull AdData ad) {
        // Builds a code such as "uninstall_feed_click_" followed by the ad's platform name.
        String eventCode = String.format(Locale.getDefault(), "uninstall_%s_click_%s", "feed", ad.platformName());
        // 点击广告
        Analytics.getInstance().onEvent("virus_ad", eventCode);
    }
    @Override
    public void onAdImpression(@NonNull AdData ad) {
        // With no ad state the impression is neither logged nor recorded.
        if (activity.adState != null) {
            String eventCode = String.format(Locale.getDefault(), "uninstall_%s_show_%s", "feed", ad.platformName());
            Analytics.getInstance().onEvent("virus_ad", eventCode);
            // 展示广告
            activity.adState.shown = true;
        }
    }
}
