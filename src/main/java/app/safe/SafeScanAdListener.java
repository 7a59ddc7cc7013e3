/*
 * Handles the safe-scan details screen's ads. Every close or failure destroys the ad and lowers
 * remainingAdCount, and the screen goes to its result once the count reaches zero. A closed reward
 * video posts a task carrying the ad 200 ms later instead of running the zero check. Impressions
 * log "scan_done_" events; the position-0 ad also gets a hint and is attached to the activity, and
 * a reward video starts loading the second ad.
 */
package app.safe;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.safe.SafeScanDetailsActivity;
import com.galneto.qnqlw.R;

import admodel.AdData;
import ad.listener.AdListener;
import ads.AdHelper;
import logging.Logger;
import stats.Analytics;

public final class SafeScanAdListener extends AdListener {
    public final SafeScanDetailsActivity activity;

    public SafeScanAdListener(SafeScanDetailsActivity safeScanDetailsActivity) {
        this.activity = safeScanDetailsActivity;
    }

    @Override
    public final void onAdClosed(@NonNull AdData adData) {
        // The ad is destroyed before the count drops, and the count drops even for a reward video.
        adData.destroy();
        SafeScanDetailsActivity safeScanDetailsActivity = this.activity;
        safeScanDetailsActivity.remainingAdCount--;
        Logger.debug("Safe_ScanDetail", androidx.activity.StringBuilders.of("closedAD: ").append(this.activity.remainingAdCount).toString());
        if ("reward_video".equals(adData.adType)) {
            this.activity.handler.postDelayed(new androidx.lifecycle.SafeScanRewardCloseTask(this, adData, 1), 200);
        } else if (this.activity.remainingAdCount <= 0) {
            Logger.debug("Safe_ScanDetail", "closedADgoToResult");
            this.activity.goToResult();
        }
    }

    @Override
    public final void onAdCompleted(@NonNull AdData adData) {
        // A video watched to its end closes as onAdCompleted.
        onAdClosed(adData);
    }

    @Override
    public final void onAdImpression(@NonNull AdData adData) {
        // These format calls take the default locale.
        Analytics.get().event("safe_ad", String.format("scan_done_%s_show_%s", adData.adType, AdHelper.resolveSdkName(adData.sdkType, adData.adnName)));
        if (adData.position == 0) {
            adData.setAdHint(this.activity.getString(R.string.safe_scan_ad_hint));
            SafeScanDetailsActivity.attachAd(this.activity, adData);
        }
        if ("reward_video".equals(adData.adType)) {
            this.activity.adLoader.loadSecondAd(adData);
        }
    }

    @Override
    public final void onAdClicked(@NonNull AdData adData) {
        Analytics.get().event("safe_ad", String.format("scan_done_%s_click_%s", adData.adType, AdHelper.resolveSdkName(adData.sdkType, adData.adnName)));
    }

    @Override
    public final void onAdFailed(@NonNull AdData adData, int i, @NonNull String str) {
        // A failed ad has no reward-video branch, so the zero check always runs. For example, a
        // count of 1 falls to 0 and goToResult is called.
        adData.destroy();
        this.activity.remainingAdCount--;
        Logger.debug("Safe_ScanDetail", androidx.activity.StringBuilders.of("closedAD: ").append(this.activity.remainingAdCount).toString());
        if (this.activity.remainingAdCount <= 0) {
            Logger.debug("Safe_ScanDetail", "closedADgoToResult");
            this.activity.goToResult();
        }
    }
}
