/*
 * Counts the Wi-Fi activity's shown ads down and moves to the result once none remain. A reward
 * video's impression starts loading a second ad. When that reward video closes and secondAd has
 * loaded, a dispatch is posted 200 ms later instead of the count check. Failures and completions
 * go through the same close path, so each one lowers remainingAdCount.
 */
package app.safe;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.safe.BaseWifiActivity;

import admodel.AdData;
import ad.listener.AdListener;
import app.callbacks.DispatchRunnable;
import logging.Logger;

public final class BaseWifiAdListener extends AdListener {

   public final BaseWifiActivity activity;

   public BaseWifiAdListener(BaseWifiActivity baseWifiActivity) {
      this.activity = baseWifiActivity;
   }

   @Override
   public final void onAdClosed(@NonNull AdData adData) {
      BaseWifiActivity baseWifiActivity = this.activity;
      // The decrement runs before the branch, so a reward-video close counts off too. For example,
      // starting at 2, a reward close with secondAd set leaves 1 and goes to no result; the next
      // close brings it to 0 and calls goToResult.
      baseWifiActivity.remainingAdCount--;
      if ("reward_video".equals(adData.adType) && this.activity.secondAd != null) {
         this.activity.handler.postDelayed(new DispatchRunnable(this, 1), 200L);
      } else if (this.activity.remainingAdCount <= 0) {
         this.activity.goToResult();
      }
   }

   @Override
   public final void onAdFailed(@NonNull AdData adData, int i, @NonNull String str) {
      // The logged count is the value before onAdClosed lowers it.
      Logger.debug("BaseWifiActivity", androidx.activity.StringBuilders.of("closedAD: ").append(this.activity.remainingAdCount).toString());
      onAdClosed(adData);
   }

   @Override
   public final void onAdCompleted(@NonNull AdData adData) {
      // A video watched to its end closes as onAdCompleted.
      onAdClosed(adData);
   }

   @Override
   public final void onAdImpression(@NonNull AdData adData) {
      this.activity.handleAdShow(adData);
      if ("reward_video".equals(adData.adType)) {
         this.activity.adLoader.loadSecondAd(adData);
      }
   }

   @Override
   public final void onAdClicked(@NonNull AdData adData) {
      this.activity.handleAdClick(adData);
   }
}
