package com.talrobex.ad.cache;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import ad.adapter.AdSdkManager;
import adcore.AdConfigCenter;
import admodel.AdData;
import ads.adapter.AdLoadParam;
import ads2.AdPosConfig;
import ads2.AdTypeConfig;
import app.ad.callback.AdListener;
import app.ads2.AdController;
import app.ads2.AdManager;
import app.common.CoroutineUtils;
import config.BaseConfigLoader;
import config.ConfigLoader;
import logging.Logger;
import task.EventBus;

/**
 * Loads ads for a position from its configured SDK ids (old load system) and keeps loaded ads
 * per style until they are used or expire. Cached ads are handed out best first (highest cpm).
 */
public final class AdCacheManager {
    private static final String TAG = "ad_cache";
    /** How long a blocking load waits for the SDK to answer. */
    private static final long LOAD_TIMEOUT_SECONDS = 15;

    private final ConcurrentHashMap<String, List<AdData>> caches = new ConcurrentHashMap<>();
    private final Map<String, AdData> lastFound = new ConcurrentHashMap<>();
    /** Preloads asked for before the SDK was ready: {source, style}. */
    public final List<String[]> pendingTasks = new CopyOnWriteArrayList<>();

    private List<AdData> cacheOf(String type) {
        List<AdData> list = caches.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            List<AdData> prev = caches.putIfAbsent(type, list);
            if (prev != null) {
                list = prev;
            }
        }
        return list;
    }

    /** Adds an ad to the cache of its style; stamp sets its cache deadline from now. */
    public void putCache(String source, AdData adData, String type, boolean stamp) {
        if (adData == null || TextUtils.isEmpty(type)) {
            return;
        }
        if (stamp) {
            adData.setExpireAt(adData.getCurrentServerTime());
        }
        adData.used = false;
        List<AdData> list = cacheOf(type);
        if (!list.contains(adData)) {
            list.add(adData);
        }
        Logger.log(TAG, source + ": 缓存广告 " + type + ", " + adData.describe() + ", 当前数量: " + list.size());
    }

    public boolean hasCache(String type) {
        purge(type);
        for (AdData ad : cacheOf(type)) {
            if (!ad.used) {
                return true;
            }
        }
        return false;
    }

    private void purge(String type) {
        List<AdData> list = cacheOf(type);
        for (AdData ad : list) {
            if (!ad.isValid()) {
                list.remove(ad);
                Logger.log(TAG, "过期了，从缓存中删除: " + ad.describe());
            }
        }
    }

    private AdData best(String type, CacheFilter filter) {
        purge(type);
        AdData best = null;
        for (AdData ad : cacheOf(type)) {
            if (ad.used || (filter != null && !filter.accept(ad))) {
                continue;
            }
            if (best == null || ad.compareTo(best) < 0) {
                best = ad;
            }
        }
        return best;
    }

    /** The best unused ad of the style, or null; remove takes it out of the cache at once. */
    public AdData findCache(String eventId, CacheFilter filter, String type, boolean remove, String adPos) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        AdData ad = best(type, filter);
        if (ad != null) {
            lastFound.put(eventId + type, ad);
            if (remove) {
                ad.used = true;
                cacheOf(type).remove(ad);
            }
        }
        return ad;
    }

    /** Takes the ad last found for this request and style out of the cache. */
    public void markCacheUsed(String eventId, String type) {
        AdData ad = lastFound.remove(eventId + type);
        if (ad != null) {
            ad.used = true;
            cacheOf(type).remove(ad);
        }
    }

    /** Prepares a cached ad for the request that takes it. */
    public AdData wrapCachedAd(AdData cached, String eventId, String extra, Context context, String type, String adPos) {
        cached.eventId = eventId;
        cached.adPos = adPos;
        cached.adType = type;
        cached.direct = false;
        cached.context = context;
        cached.adListener = null;
        return cached;
    }

    /** The best cached ad among the styles configured for the position. */
    public AdData getCache(String adPos, CacheFilter filter, String eventId) {
        AdPosConfig config = AdConfigCenter.Holder.INSTANCE.getPosConfig(adPos);
        java.util.HashSet<String> types = new java.util.HashSet<>();
        if (config != null) {
            for (AdPosConfig.PosAdTypeConfig typeConfig : config.getPosAdTypeConfigs()) {
                types.add(typeConfig.getType());
            }
        }
        return getCacheByTypes(adPos, filter, eventId, types);
    }

    public AdData getCacheByTypes(String adPos, CacheFilter filter, String eventId, Set<String> types) {
        AdData best = null;
        String bestType = null;
        for (String type : types) {
            AdData ad = best(type, filter);
            if (ad != null && (best == null || ad.compareTo(best) < 0)) {
                best = ad;
                bestType = type;
            }
        }
        if (best == null) {
            return null;
        }
        best.used = true;
        cacheOf(bestType).remove(best);
        return wrapCachedAd(best, eventId, null, CoroutineUtils.appInstance, bestType, adPos);
    }

    /** Drops the cached ads of a position once an ad was shown there. */
    public void removeAd(String adPos) {
        for (List<AdData> list : caches.values()) {
            for (AdData ad : list) {
                if (TextUtils.equals(adPos, ad.adPos)) {
                    list.remove(ad);
                }
            }
        }
    }

    public void addPendingTask(String source, String type) {
        pendingTasks.add(new String[]{source, type});
    }

    /**
     * Blocking load for a position: picks a style by the position's weights, then tries the
     * SDK ids configured for that style in order; the first ad loaded is returned. Must run off
     * the main thread.
     */
    public AdData loadAdByConfig(String eventId, PreloadConfig preloadConfig, AdPosConfig posConfig, Context context,
                                 boolean allowCacheLoad, String extra, String adPos) {
        AdPosConfig.PosAdTypeConfig typeConfig = posConfig.pickAdType();
        if (typeConfig == null) {
            return null;
        }
        String type = typeConfig.getType();
        if (allowCacheLoad) {
            AdData cached = findCache(eventId, new FirstCacheFilter(preloadConfig, new java.util.HashSet<>()), type, true, adPos);
            if (cached != null) {
                return wrapCachedAd(cached, eventId, extra, context, type, adPos);
            }
        }
        return loadByItems(eventId, type, context, extra, adPos, preloadConfig);
    }

    private AdData loadByItems(String eventId, String type, Context context, String extra, String adPos, PreloadConfig preloadConfig) {
        AdController controller = AdManager.ManagerInstanceHolder.INSTANCE.callbacks;
        List<AdTypeConfig> items = controller == null ? null : controller.getAdItems(type);
        if (items == null || items.isEmpty()) {
            Logger.log(TAG, eventId + ": 没有配置广告id: " + type);
            return null;
        }
        List<Integer> disabled = AdConfigCenter.Holder.INSTANCE.getDisabledSdkList();
        Context loadContext = context != null ? context : CoroutineUtils.appInstance;
        int level = 0;
        for (AdTypeConfig item : items) {
            level++;
            if (TextUtils.isEmpty(item.getId()) || disabled.contains(item.sdk)) {
                continue;
            }
            if (preloadConfig != null && item.cpm < preloadConfig.minCpm) {
                continue;
            }
            AdLoadParam param = new AdLoadParam(loadContext, item.sdk, type, adPos == null ? "" : adPos, item.getAdGroup(), item.getId(), false);
            param.setLogTag(eventId);
            param.cpm = item.cpm;
            if (extra != null) {
                param.setRemark(extra);
            }
            AdData ad = loadSync(param);
            if (ad != null) {
                ad.level = level;
                ad.eventId = eventId;
                ad.adPos = adPos;
                return ad;
            }
        }
        return null;
    }

    /** Loads one ad and waits for the SDK's answer; null on error or timeout. */
    public static AdData loadSync(AdLoadParam param) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("blocking ad load on the main thread");
        }
        final AdData[] result = {null};
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            new AdSdkManager().loadAd(param, new AdListener() {
                @Override
                public void onEventError(int code, String msg) {
                    Logger.log(TAG, param.logTag + ": 加载失败 " + param + ", " + code + ", " + msg);
                    latch.countDown();
                }

                @Override
                public void onAdReady(AdData adData) {
                    result[0] = adData;
                    latch.countDown();
                }
            });
            latch.await(LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            Logger.log(TAG, param.logTag + ": 加载异常 " + e);
        }
        return result[0];
    }

    /** Loads an ad of the style in the background and keeps it in the cache. */
    public void preload(String source, String type) {
        EventBus.postWorker(() -> {
            AdData ad = loadByItems(source, type, CoroutineUtils.appInstance, null, source, null);
            if (ad != null) {
                putCache(source, ad, type, true);
            }
        });
    }

    /** Lower bound a preloaded or cached ad must reach. */
    public static final class PreloadConfig {
        public int minCpm;
    }

    public interface CacheFilter {
        boolean accept(AdData adData);
    }

    /**
     * The config loaders of the ad layer, run by the config refresh: module "adConfig" (the ad
     * switches and the per-position rules) goes to AdConfigCenter.
     */
    public static List<ConfigLoader> getAllAds() {
        List<ConfigLoader> loaders = new ArrayList<>();
        loaders.add(new BaseConfigLoader() {
            @Override
            public String getModuleName() {
                return "adConfig";
            }

            @Override
            public boolean onConfigUpdated(boolean fromServer, JSONObject config) {
                if (fromServer && config != null) {
                    AdConfigCenter.Holder.INSTANCE.update(config);
                }
                return true;
            }
        });
        return loaders;
    }

    public static final class Holder {
        public static final AdCacheManager INSTANCE = new AdCacheManager();
    }
}
