/*
 * Reports the popup's ad impressions and clicks to analytics under "danger_tankuang_ad". Each
 * event is named from the ad type and resolved SDK name, for example "<type>_click_<sdk>". It
 * overrides only these two events and holds no state.
 */
package app.safe;

import androidx.annotation.NonNull;

import java.util.Locale;

import admodel.AdData;
import ad.listener.AdListener;
import ads.AdHelper;
import stats.Analytics;

public final class PopupAdTracker extends AdListener {
    @Override
    public final void onAdImpression(@NonNull AdData adData) {
        Analytics.get().event("danger_tankuang_ad", String.format(Locale.getDefault(), "%s_show_%s", adData.adType, AdHelper.resolveSdkName(adData.sdkType, adData.adnName)));
    }

    @Override
    public final void onAdClicked(@NonNull AdData adData) {
        Analytics.get().event("danger_tankuang_ad", String.format(Locale.getDefault(), "%s_click_%s", adData.adType, AdHelper.resolveSdkName(adData.sdkType, adData.adnName)));
    }
}
