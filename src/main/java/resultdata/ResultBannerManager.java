package resultdata;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.cleaner.business.result.adapter.ResultListAdapter;
import com.talrobex.ad.cache.AdBridgeLoader;

import admodel.AdData;

/**
 * The result list's two ads at "result_banner": the feed ad goes in a row under the list title,
 * the banner ad in a row at the end. A row is added when its ad is ready.
 */
public final class ResultBannerManager {
    public AppCompatActivity activity;
    public ResultListAdapter adapter;
    public int pageType;
    public AdBridgeLoader feedAdLoader;
    public AdBridgeLoader bannerAdLoader;
    public boolean feedAdVisible;
    public boolean bannerAdVisible;
    public final ResultBannerItem feedRow;
    public final ResultBannerItem bannerRow;

    public ResultBannerManager(AppCompatActivity activity, ResultListAdapter adapter, int pageType) {
        this.activity = activity;
        this.adapter = adapter;
        this.pageType = pageType;
        feedRow = new ResultBannerItem(new FrameLayout(activity));
        bannerRow = new ResultBannerItem(new FrameLayout(activity));
    }

    public void showFeed(AdData ad) {
        if (adapter == null || feedAdLoader == null) {
            return;
        }
        if (!adapter.data.contains(feedRow)) {
            // Under the "recommended" title row when there is one.
            adapter.data.add(adapter.data.isEmpty() ? 0 : 1, feedRow);
            adapter.notifyDataSetChanged();
        }
        feedAdLoader.adContainer = feedRow.container;
        feedAdLoader.showAd(ad);
        feedAdVisible = true;
    }

    public void showBanner(AdData ad) {
        if (adapter == null || bannerAdLoader == null) {
            return;
        }
        if (!adapter.data.contains(bannerRow)) {
            adapter.data.add(bannerRow);
            adapter.notifyDataSetChanged();
        }
        bannerAdLoader.adContainer = bannerRow.container;
        bannerAdLoader.showAd(ad);
        bannerAdVisible = true;
    }
}
