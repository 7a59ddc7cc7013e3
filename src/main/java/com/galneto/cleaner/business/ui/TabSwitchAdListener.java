/*
 * Turns ad events from the tab-switch ads into updates on the shared TabSwitchAdManager. A close,
 * or a completed video sent down the same path, of a scene-0 ad raises the shown count, records
 * the close time and saves the count together with the day of year. Every close lowers the count
 * of ads on screen and then destroys the ad.
 */
package com.galneto.cleaner.business.ui;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import logging.Logger;

import java.util.Calendar;
import java.util.Objects;

import ad.listener.AdListener;

import admodel.AdData;

import prefs.PrefStore;

public final class TabSwitchAdListener extends AdListener {

    public final TabSwitchAdManager manager;

    public TabSwitchAdListener(TabSwitchAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdCompleted(@NonNull AdData adData) {
        // A video watched to its end closes as onAdCompleted.
        onAdClosed(adData);
    }

    @Override
    public final void onAdClosed(@NonNull AdData adData) {

        if (adData.scene == 0) {
            manager.shownCount++;

            // Uses elapsedRealtime, the clock that readPosConfig adds the shielding time to.
            manager.lastShowTime = SystemClock.elapsedRealtime();
            // Packs the count and the day into one int: 3 ads shown on day 45 gives 3 * 1000 + 45
            // = 3045. Day of year never exceeds 366, so it stays below 1000.
            int theday = manager.shownCount * 1000 + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

            PrefStore.putInt("tab_switch_key", theday, "sp_mm_ad_times");
        }


        // showCount is raised once per showAd in handleAdLoaded and lowered once per close here,
        // so 0 means no tab ad is on screen.
        manager.showCount--;
        Logger.debug("tab_switch_key", "广告关闭: " + manager.showCount);
        if (manager.showCount == 0) {
            if (manager.callback != null) {
                Objects.requireNonNull(manager.callback);
            }
        }

        // Destroyed last, after scene has been read for the bookkeeping above.
        adData.destroy();
    }

    @Override
    public final void onAdImpression(@NonNull AdData adData) {
        Logger.debug("tab_switch_key", "show: " + manager.showCount + ", sdk: " + adData.sdkType);

        // Scene 0 marks the first ad of a trigger; any other scene is the second one.
        if (adData.scene != 0) {
            Logger.debug("tab_switch_key", "TabSwitchAdTrigger 第二个广告show");
        } else {
            Logger.debug("tab_switch_key", "TabSwitchAdTrigger 第一个广告show");
            if (manager.callback != null) {
                Objects.requireNonNull(manager.callback);
            }
        }
    }

}
