package com.talrobex.ad.cache;

import java.util.Set;

import admodel.AdData;

/**
 * Accepts a cached ad as the second ad after a first one: its SDK is not shielded by the first
 * ad and it reaches the preload config's minimum cpm.
 */
public final class SecondCacheFilter implements AdCacheManager.CacheFilter {
    public final AdCacheManager.PreloadConfig config;
    public final Set<Integer> shieldedSdks;

    public SecondCacheFilter(AdCacheManager.PreloadConfig config, Set<Integer> shieldedSdks) {
        this.config = config;
        this.shieldedSdks = shieldedSdks;
    }

    @Override
    public boolean accept(AdData adData) {
        return !shieldedSdks.contains(adData.sdkType) && (config == null || adData.cpm >= config.minCpm);
    }
}
