/*
 * Holds the shared state that gates and shows ads on tab switches. Holder supplies the single
 * instance. As a lifecycle observer it tracks whether the page is in front and releases its loader
 * on destroy. handleAdLoaded decides for each loaded ad whether to show it or return it to
 * AdCache. TabSwitchAdListener updates the counters as ads are shown and closed. readPosConfig
 * turns the home_pop_chaping config into the on/off limit and the next allowed time.
 */
package com.galneto.cleaner.business.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

import com.talrobex.ad.cache.AdBridgeLoader;

import app.ads3.AdCache;

import adcore.AdConfigCenter;

import ads2.AdPosConfig;

import admodel.AdData;

/**
 * 页面切换广告管理类
 */
public class TabSwitchAdManager implements DefaultLifecycleObserver {

    private final static String TAG = "tab_switch_key";

    public AdBridgeLoader adLoader;



    /**
     * Count of scene-0 ads closed; the listener saves it together with the day of year.
     */
    public int shownCount = 0;
    /**
     * elapsedRealtime of the last scene-0 close; 0 means none yet, which readPosConfig checks.
     */
    public long lastShowTime;
    /**
     * Number of ads on screen now: raised per showAd here, lowered per close in the listener.
     */
    public int showCount = 0;
    /**
     * True from onResume until onStop, and false before the first onResume.
     */
    public boolean isResumed;
    public boolean isAdLoading = false;
    /**
     * Once set, a later non-first ad is also returned to the cache instead of being shown.
     */
    public boolean pendingPutBack = false;
    /** 1 while the home_pop_chaping position is switched on, else 0. */
    public int adLimit;
    /** Earliest elapsedRealtime for the next tab ad: the position's shielding time after the last close. */
    public long nextShowTime;
    public boolean hasShown;

    /**
     * Private, so Holder.INSTANCE is the only instance.
     */
    private TabSwitchAdManager() {


    }

    /** Reads the tab gate's figures from the home_pop_chaping position's config. */
    public final void readPosConfig() {
        AdPosConfig config = AdConfigCenter.Holder.INSTANCE.getPosConfig("home_pop_chaping");
        // A missing config, or any posSwitch other than 1, sets the limit to 0.
        adLimit = config != null && config.posSwitch == 1 ? 1 : 0;
        if (config != null && lastShowTime > 0) {
            // Example: lastShowTime 100000 ms and shieldingTime 30 give 100000 + 30000 = 130000.
            // The 1000L keeps the product in long arithmetic. With no close yet, nextShowTime
            // keeps its earlier value.
            nextShowTime = lastShowTime + config.shieldingTime * 1000L;
        }
    }

    public interface TabSwitchCallback {

    }

    public TabSwitchCallback callback;

    public static final class Holder {
        public static final TabSwitchAdManager INSTANCE = new TabSwitchAdManager();
    }

    /**
     * isForegroundTrigger marks the first ad of a trigger. Each shown ad raises showCount and sets
     * hasShown.
     */
    public static void handleAdLoaded(final TabSwitchAdManager manager, AdData ad, final boolean isForegroundTrigger) {
        if (isForegroundTrigger) {
            // 第一个广告：页面不在前台时放回缓存
            if (manager.isResumed) {
                Logger.info(TAG, "展示第一个广告: " + ad.codeId);
                manager.showCount++;
                manager.adLoader.showAd(ad);
                manager.hasShown = true;
            } else {
                Logger.info(TAG, "展示广告时，页面不在前台了，直接放回广告，下次触发时再请求新广告");
                manager.pendingPutBack = true;
                // The ad is returned to AdCache under put_back with the loader's event id instead
                // of being shown or destroyed.
                AdCache.INSTANCE.cacheAd(ad, "put_back", manager.adLoader.eventId);
            }
        } else {
            if (manager.pendingPutBack) {
                Logger.info(TAG, "TabSwitchAdTrigger 展示广告时，页面不在前台了，直接放回第二个广告，下次触发时再请求新的广告");
                AdCache.INSTANCE.cacheAd(ad, "put_back", manager.adLoader.eventId);
                return;
            }

            Logger.info(TAG, "展示第二个广告: " + ad.codeId + ", showCount = " + manager.showCount);
            manager.showCount++;
            manager.adLoader.showAd(ad);
            manager.hasShown = true;
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        isResumed = true;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {

        // Cleared on stop, not on pause, so a paused page that is still visible counts as in
        // front.
        isResumed = false;
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {

        // The loader is released once and nulled, so a second destroy skips it.
        if (adLoader != null) {
            adLoader.onDestroy();
            adLoader = null;
        }

    }
}
