/*
 * Drives the danger-app popup's ads through shownAdCount. Every impression logs an analytics event
 * and raises the count. Every close lowers it and finishes the popup at zero, while a completion
 * finishes the popup at once. For the position-0 ad, the impression hides the placeholder and
 * loading views and may set a hint. Closing that ad shows secondPostAd if its load callback has
 * stored one.
 */
package app.safe;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.safe.DangerAppPopupActivity;
import com.galneto.qnqlw.R;

import java.util.Locale;

import lifecycle.ActivityTracker;
import admodel.AdData;
import ad.listener.AdListener;
import ads.AdHelper;
import logging.Logger;
import stats.Analytics;

public final class DangerPopupAdListener extends AdListener {
    public final DangerAppPopupActivity activity;

    public DangerPopupAdListener(DangerAppPopupActivity dangerAppPopupActivity) {
        this.activity = dangerAppPopupActivity;
    }

    @Override
    public final void onAdClosed(@NonNull AdData adData) {
        AdData adData2;
        // The follow-up ad is requested before this ad is destroyed and counted off. For example,
        // with one ad shown the count is 1, and closing it drops the count to 0 and finishes the
        // popup.
        if (adData.position == 0 && (adData2 = this.activity.secondPostAd) != null) {
            this.activity.adLoader.showAd(adData2);
        }
        // Then destroys the ad and counts it off. The popup finishes when the count that
        // impressions raise drops back to zero.
        adData.destroy();
        DangerAppPopupActivity dangerAppPopupActivity = this.activity;
        int i = dangerAppPopupActivity.shownAdCount - 1;
        dangerAppPopupActivity.shownAdCount = i;
        if (i == 0) {
            dangerAppPopupActivity.finish();
        }
    }

    @Override
    public final void onAdCompleted(@NonNull AdData adData) {
        this.activity.finish();
    }

    @Override
    public final void onAdImpression(@NonNull AdData adData) {
        // The event name is built from the ad type and the resolved SDK name, as
        // "<type>_show_<sdk>".
        Analytics.get().event("danger_tankuang_ad", String.format(Locale.getDefault(), "%s_show_%s", adData.adType, AdHelper.resolveSdkName(adData.sdkType, adData.adnName)));
        if (adData.position == 0) {
            Logger.debug("DangerAppPopupActivityAd", androidx.activity.StringBuilders.of("广告展示：").append(adData.adType).append(", ").append(adData.position).append("， ").append(this.activity.showAdDesc).toString());
            this.activity.binding.placeholderView.setVisibility(8);
            this.activity.binding.loadingView.setVisibility(8);
            // The hint is set only while the tracker reports a top activity. It carries the
            // description string when showAdDesc is true and is empty otherwise.
            Activity topActivity = ActivityTracker.getTopActivity();
            if (topActivity != null) {
                adData.setAdHint(this.activity.showAdDesc ? this.activity.getString(R.string.danger_app_popup_ad_desc) : "");
                Logger.debug("DangerAppPopupActivityAd", "addPostAdHint");
            }
        }
        // Every impression is counted, whatever the ad's position, so each one needs a matching
        // close before the popup finishes.
        this.activity.shownAdCount++;
    }

    @Override
    public final void onAdClicked(@NonNull AdData adData) {
        Analytics.get().event("danger_tankuang_ad", String.format(Locale.getDefault(), "%s_click_%s", adData.adType, AdHelper.resolveSdkName(adData.sdkType, adData.adnName)));
    }
}
