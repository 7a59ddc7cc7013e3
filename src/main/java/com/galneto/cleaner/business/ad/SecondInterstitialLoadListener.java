/*
 * Receives the load result for a second interstitial at one ad position and updates the shared
 * SecondInterstitialCache. On success it stores the ad in secondAds under adPos and calls onReady
 * on the first registered entry for that position. On failure it removes any ad stored there.
 */
package com.galneto.cleaner.business.ad;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ad.callback.AdListener;

import admodel.AdData;

import logging.Logger;

import java.util.ArrayList;

/**
 * 第二个插屏广告加载监听器。
 * 负责在广告加载成功后进行缓存管理，并通知对应业务页面。
 */
public final class SecondInterstitialLoadListener implements AdListener {

    public final SecondInterstitialCache cache;
    public final String adPos;

    /**
     * 加载失败时移除该位置的缓存。
     */
    @Override
    public final void onEventError(int code, @NonNull String errorInfo) {
        Logger.log("ad_cache_process", "第二个插屏加载失败: " + adPos);
        cache.secondAds.remove(adPos);
    }

    @Override
    public final void onAdReady(@NonNull AdData ad) {
        Logger.log("ad_cache_process", "第二个插屏加载成功: pos: " + adPos + ", sdk: " + ad.sdkType);

        // 将加载成功的广告实例存入缓存池
        cache.secondAds.put(adPos, ad);

        // 通知第一个监听该广告位的页面
        for (SecondInterstitialCache.Entry entry : (ArrayList<SecondInterstitialCache.Entry>) cache.entries) {
            // Entries for other positions are skipped, and the loop stops after the first match,
            // so at most one page is told.
            if (!TextUtils.equals(entry.pos, adPos)) {
                continue;
            }
            SecondInterstitialCache.Callback callback = entry.callback;
            // An entry with a null callback still ends the loop without notifying anyone.
            if (callback != null) {
                callback.onReady();
            }
            break;
        }
    }

    public SecondInterstitialLoadListener(SecondInterstitialCache cache, String adPos) {
        this.cache = cache;
        this.adPos = adPos;
    }
}
