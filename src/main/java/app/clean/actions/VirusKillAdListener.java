/*
 * Tracks the ads shown after a virus scan and sends the activity to its result page once they are
 * gone. pendingAdCount is shared with the activity: each close or failure destroys the ad and
 * decrements the count, and the result page is scheduled when the count reaches zero or below.
 * Impressions and clicks are only logged, with the ad type and platform name in the event name.
 */
package app.clean.actions;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.clean.VirusKillActivity;
import com.galneto.qnqlw.R;

import ad.listener.AdListener;

import admodel.AdData;

import ads.AdHelper;

import stats.Analytics;

import logging.Logger;

// VirusKillAdListener 类，处理广告事件
public final class VirusKillAdListener extends AdListener {
    public final VirusKillActivity activity;

    public VirusKillAdListener(VirusKillActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    // 广告关闭事件处理
    public final void onAdClosed(@NonNull AdData adData) {
        adData.destroy();
        activity.pendingAdCount--;
        // 如果是激励视频广告且已有备用广告，延迟执行后续处理
        if ("reward_video".equals(adData.adType)) {
            VirusKillActivity virusActivity = activity;
            if (virusActivity.backupAd != null) {
                virusActivity.handler.postDelayed(new androidx.activity.PostedTask(this, 4), 200L);
                return;
            }
        }
        VirusKillActivity virusActivity = activity;
        // 如果没有待处理的广告，则安排 result 页面
        if (virusActivity.pendingAdCount <= 0) {
            virusActivity.scheduleResultPage();
        }
    }

    // 广告加载失败事件处理
    @Override
    public final void onAdFailed(@NonNull AdData adData, int errorCode, @NonNull String errorMessage) {
        adData.destroy();
        activity.pendingAdCount--;
        Logger.log("Safe_ScanDetail", androidx.activity.StringBuilders.of("closedAD: ").append(activity.pendingAdCount).toString());
        if (activity.pendingAdCount <= 0) {
            Logger.log("Safe_ScanDetail", "closedADgoToResult");
            activity.scheduleResultPage();
        }
    }

    // 广告展示事件处理
    @Override
    public final void onAdImpression(@NonNull AdData adData) {
        Analytics.getInstance().logEvent("virus_ad", String.format("scan_done_%s_show_%s", adData.adType, adData.platformName()));
        // 设置提示文案
        if (adData.renderType == 0) {
            adData.setAdHint(activity.getString(R.string.safe_scan_ad_hint));
        }
        // 如果是激励视频广告，交给广告加载器处理
        if ("reward_video".equals(adData.adType)) {
            // On impression, reward videos are also handed to the activity's ad loader.
            activity.adLoader.onRewardVideoShow(adData);
        }
    }

    @Override
    // 广告点击事件处理
    public final void onAdClicked(@NonNull AdData adData) {
        Analytics.getInstance().logEvent("virus_ad", String.format("scan_done_%s_click_%s", adData.adType, adData.platformName()));
    }
}
