package com.talrobex.ad.cache;

import java.util.Set;

import admodel.AdData;

/**
 * Accepts a cached ad for a first show: its SDK is not excluded and it reaches the preload
 * config's minimum cpm.
 */
public final class FirstCacheFilter implements AdCacheManager.CacheFilter {
    public final AdCacheManager.PreloadConfig config;
    public final Set<Integer> excludedSdks;

    public FirstCacheFilter(AdCacheManager.PreloadConfig config, Set<Integer> excludedSdks) {
        this.config = config;
        this.excludedSdks = excludedSdks;
    }

    @Override
    public boolean accept(AdData adData) {
        return !excludedSdks.contains(adData.sdkType) && (config == null || adData.cpm >= config.minCpm);
    }
}
