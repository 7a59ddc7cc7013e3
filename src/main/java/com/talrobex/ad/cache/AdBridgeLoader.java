/*
 * Loads, caches and shows ads for one ad position and ties that work to a page's lifecycle. A
 * caller gets an instance from Builder, then calls loadAd or preloadAd; each sets a random event
 * id and posts the loader to a worker thread. There run makes its checks and picks one of three
 * paths: coroutine tasks when the new system is enabled, the split preload, or a synchronous load
 * that tries caches first. Results return through onAdReady and onAdLoaded, which post to the main
 * thread and may start a follow-up "second" ad. showAd attaches a listener that matches the ad's
 * class and shows it, and the stat methods build strings that go to the shared controller through
 * setCustomParam.
 */
package com.talrobex.ad.cache;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import ads2.AdPosConfig;
import adcore.AdConfig;
import adcore.AdConfigCenter;
import admodel.AdData;
import adcore.BaseAdWrapper;
import adcore.FullScreenVideoAdData;
import admodel.NativeResponse;
import adresponse.RewardVideoResponse;
import adcore.SplashResponse;
import adcore.StreamAdData;
import ad.listener.AdListener;
import app.ads2.AdController;
import app.ads2.AdManager;
import admatch.MatchAdChecker;
import ads.adapter.AdLoadParam;
import ads.AdHelper;
import adrule.AdPosRule;
import ad.adapter.AdSdkManager;
import app.ads3.AdCache;
import app.ads3.AdEventReporter;
import app.common.CoroutineUtils;
import bridge.AdLoadedTask;
import bridge.FeedAdListener;
import bridge.FullScreenVideoAdListener;
import bridge.InterstitialAdListener;
import bridge.RewardVideoAdListener;
import bridge.SecondAdBlockedTask;
import bridge.SecondAdCallback;
import bridge.SplashAdListener;
import bridge.StreamAdListener;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import task.EventBus;
import app.nordazo.AdCacheSettings;
import app.nordazo.AdPreloader;
import app.nordazo.BlockingAdCallbackA;
import app.nordazo.BlockingAdCallbackB;
import app.nordazo.BlockingAdCallbackC;
import app.nordazo.BlockingAdCallbackD;
import logging.Logger;
import posdata.PosData;
import posdata.PosDataCenter;
import posttask.LoaderAdTask;
import shield.ShieldManager;
import user.UserManager;
import worker.SecondAdLoadTask;

import androidx.annotation.ColorRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.talrobex.ad.activity.AbsRewardVideoActivityNew;
import com.talrobex.newad.GetAdTask;
import com.talrobex.newad.GetPreloadTypesTask;
import com.talrobex.newad.LoadAdTask;
import com.talrobex.newad.PreloadAdTask;
import com.talrobex.shieldad.cheating.AntiCheatManager;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;


/**
 * Implementing LifecycleObserver lets the owner passed to Builder drive onCreate, onResume and
 * onDestroy. Implementing Runnable lets loadAd and preloadAd hand the object itself to
 * EventBus.postWorker, so run is the worker-side entry for every load.
 */
public class AdBridgeLoader implements LifecycleObserver, Runnable {
    /**
     * The millisecond clock modulo 10000, so it falls in 0..9999 and repeats every ten seconds.
     * For example, a clock of ...12345 gives 2345. Together with adPos it is the whole identity
     * used by equals and hashCode.
     */
    public final long createTime = System.currentTimeMillis() % 10000L;
    public Context context;
    public Activity activity;

    /**
     * Set by onDestroy. run, getPreloadAd, onLoadFail and showAd return early when it is true. The
     * new-system result paths put a late ad back into AdCache instead of dropping it.
     */
    public boolean isDestroyed = false;
    public String adPos;
    /**
     * Receives onEventError from onLoadFail. onDestroy clears it, so no failure reaches the page
     * after destruction.
     */
    public app.ad.callback.AdListener loadCallback;
    public app.ad.callback.AdListener secondLoadCallback;
    /**
     * The last ad handed to showAd. show() displays it again, and onDestroy destroys it.
     */
    public AdData currentAd;
    public boolean autoLoadEnabled = true;

    public boolean needDelay = false;
    /**
     * When false, neither onAdLoaded nor cachePreload starts a follow-up ad.
     */
    public boolean loadSecondEnabled = true;
    /**
     * When true, every ON_RESUME starts a fresh loadAd with a new event id.
     */
    public boolean autoRefresh = true;
    public ViewGroup adContainer;
    /**
     * Volatile because the worker reads it in run while other threads set it. run does nothing
     * while it is false. loadAdSync and each successful showAd branch set it to false, and
     * onLoadFail sets it back to true.
     */
    public volatile boolean canLoad = true;
    /**
     * One-shot flag: consumePending returns true once and clears it, and onResume clears it before
     * reloading.
     */
    public boolean pendingRefresh;
    /**
     * build always sets it to false. It is passed on to AdCacheManager.loadAdByConfig.
     */
    public volatile boolean allowCacheLoad = false;
    /**
     * When non-empty, it is put in front of the download, refresh, show and click stat strings,
     * joined by "_".
     */
    public String statPrefix;

    @ColorRes
    public int backgroundColorRes;

    /**
     * In the new-system foreground path, a non-null value is handed straight to onAdReady and no
     * load is made. build sets it to null.
     */
    public AdData outerAd;
    /**
     * Only released here, by onDestroy.
     */
    public AdData lastAd;
    //是否是预加载广告
    public boolean isPreload = false;
    /**
     * cachePreload fills these two fields when split try-and-show is off, and preloadAd clears
     * both. getPreloadAd and getPreloadSecondAdData return them in that mode without clearing
     * them.
     */
    public AdData firstPreloadAd;
    public AdData secondPreloadAd;
    /**
     * Passed to the cache filters in the split path and to loadAdByConfig.
     */
    public AdCacheManager.PreloadConfig preloadConfig;
    /**
     * Static availability check for a position that needs no loader. With the new system enabled
     * it asks the PosDataCenter entry; otherwise it asks the AdPosConfig's canShowAd. A missing
     * entry or config gives false.
     */
    public static boolean hasAvailableAd(String adPos) {
        boolean hasAd = false;
        if (AdConfigCenter.Holder.INSTANCE.isNewSystemEnabled()) {
            PosData posData = PosDataCenter.store.get(adPos);
            if (posData != null && posData.isAvailable("")) {
                hasAd = true;
            }
        } else {
            AdPosConfig adPosConfig = AdConfigCenter.Holder.INSTANCE.getPosConfig(adPos);
            if (adPosConfig != null && adPosConfig.canShowAd()) {
                hasAd = true;
            }
        }
        return hasAd;
    }
    /**
     * 是否是付费广告
     */
    public boolean premiumEnabled;
    /**
     * Copied from Builder. price starts at -1, and build sets it to -1 again.
     */
    public boolean fromCache = false;
    public float price = -1;
    /**
     * 新规则开关
     */
    public boolean useNewRule = true;
    /**
     * In loadAdSync these types are tried in array order against the cache, and the first type
     * with a cached ad wins.
     */
    public String[] shieldAdTypes;
    /**
     * Passed as the remark on each load request and to loadAdByConfig.
     */
    public String extraParam;

    /**
     * A four-digit string made by generateEventId on each loadAd or preloadAd. It tags logs and
     * cache entries, and follow-up work uses eventId + "_2".
     */
    public String eventId;

    /**
     * On any broadcast it logs and calls removeAd. removeAd stops the shared controller's
     * callbacks and returns false.
     */
    public final BroadcastReceiver removeAdReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            logInfo("AdBridgeLoader", "try rm ad " + adPos);
            removeAd();
        }
    };
    /**
     * Stat methods send to refreshStatKey when isInterstitialType is true (scene 1 to 4) and to
     * normalStatKey otherwise. build makes refreshStatKey fall back to normalStatKey when it is
     * null.
     */
    public String normalStatKey;
    public String refreshStatKey;
    /**
     * Reset to false at the start of each synchronous load.
     */
    public boolean isCompleted = false;
    /**
     * Told onAdClosed when showAd refuses an ad because the controller reports an ad tag.
     */
    public AdListener adListener;
    //是否禁用弹出概率
    public boolean disablePopProbability = false;
    /** The page the ads show on (result page type and name), bound to each shown ad for its stats. */
    public int pageType;
    public String pageName;

    /**
     * Private, so instances come only from Builder.build, which fills every field and registers
     * the lifecycle observer.
     */
    private AdBridgeLoader() {}

    /**
     * Old-system preload, run on the worker. It uses the same gates as loadAdSync: a config
     * exists, canShowAd, a non-empty type list, the removable check, then the pop-probability
     * roll. Unlike loadAdSync, a failed gate returns without reporting anything, because nothing
     * is waiting to show.
     */
    public final void preloadSplit() {
        AdPosConfig adPosConfig = AdConfigCenter.Holder.INSTANCE.getPosConfig(adPos);
        if (adPosConfig == null) {
            return;
        }
        if (!adPosConfig.canShowAd() || adPosConfig.isTypeListEmpty()) {
            return;
        }
        // Runs before the probability roll, so a removable position (removable == 1) stops
        // callbacks even when the roll then fails.
        tryRemoveAd(adPosConfig);
        if (!disablePopProbability) {
            if (!adPosConfig.hitPopProbability()) {
                logInfo("AdBridgeLoader", adPos, "pop probability fail");
                return;
            }
        } else {
            logInfo("AdBridgeLoader", adPos, "disable pop probability");
        }
        // With cache settings enabled, loadAdFromGroMore does the loading; in preload mode it
        // stores its result through cachePreload(ad, false).
        if(AdCacheSettings.isCacheEnabled()) {
            loadAdFromGroMore(adPosConfig, adPos);
            return;
        }

        // May return null; cachePreload ignores null, so no ad is stored and no follow-up load
        // starts.
        AdData adData = AdCacheManager.Holder.INSTANCE.loadAdByConfig(eventId, preloadConfig, adPosConfig, context, allowCacheLoad, extraParam, adPos);

        Logger.log("ad_log", eventId + " -> setPreload3");

        // first = true stores the ad as the first preload and lets a follow-up load start for
        // BaseAdWrapper and SplashResponse ads.
        cachePreload(adData, true);
    }

    /**
     * Returns the ad to show now, or null. It gives null when the loader is destroyed, the feature
     * is off, shouldDropLoad drops the load (which also posts onLoadFail), or anti-cheat blocks
     * the position. Otherwise the new system, the split cache or the firstPreloadAd field supplies
     * the ad.
     */
    @Nullable
    public final AdData getPreloadAd() {
        if (isDestroyed) return null;
        if (!AdManager.ManagerInstanceHolder.INSTANCE.isFeatureEnabled()) {
            return null;
        }
        if (shouldDropLoad()) {
            return null;
        }
        if (AntiCheatManager.Holder.INSTANCE.isBlocked(adPos)) {
            Logger.log("ad_log", eventId + ": getPreloadAd 被反作弊配置屏蔽了");
            return null;
        }

        AdData adData = null;
        if (AdConfigCenter.Holder.INSTANCE.isNewSystemEnabled()) {
            String pos = adPos;
            String eventId_ = eventId;
            Context context_ = context;
            boolean openPopProb_ = !disablePopProbability;
            // Blocks the calling thread until GetAdTask finishes, passing an empty exclusion set.
            // An interrupted wait yields null.
            adData = (AdData) runBlocking(new GetAdTask(pos, eventId_, openPopProb_, context_, EmptySet.INSTANCE, null));
            // The loader may be destroyed during the blocking wait. The ad then goes back to
            // AdCache tagged "put_back", so it stays available.
            if (isDestroyed && adData != null) {
                Logger.log("ad_log", eventId_ + " -> 展示时机错过了，放回缓存");
                AdCache.INSTANCE.cacheAd(adData, "put_back", eventId_);
                adData = null;
            }
        } else if (AdConfigCenter.Holder.INSTANCE.isSplitTryAndShow()) {
            // Split mode reads the shared AdCacheManager by adPos through a FirstCacheFilter with
            // an empty set.
            adData = AdCacheManager.Holder.INSTANCE.getCache(adPos, new FirstCacheFilter(preloadConfig, new HashSet<>()), eventId);
        } else {
            adData = firstPreloadAd;
        }
        return adData;
    }
    /**
     * 同步获取第二个广告 用于插屏后置
     */
    @Nullable
    public final AdData getPreloadSecondAdData(AdData adData) {
        // adData must be non-null, since its adType is read straight away. The result is the
        // follow-up ad, found synchronously, or null.
        Logger.log("ad_log", eventId + "_2 -> getPreloadSecondAdData, first is: " + adData.adType);
        AdData adDataSecond = null;

        // 插屏广告且sdk为3时，第二个广告屏蔽该sdk
        HashSet<Integer> shieldAdType = new HashSet<>();
        // When the first ad is an interstitial or full-screen interstitial from sdkType 3, sdkType
        // 3 is excluded for the follow-up ad.
        if (("interstitial".equals(adData.adType) || "full_screen_interstitial".equals(adData.adType)) && adData.sdkType == 3) {
            shieldAdType.add(3);
        }
        if (AdConfigCenter.Holder.INSTANCE.isNewSystemEnabled()) {
            // The follow-up position comes from the first ad's type through AdPosRule, with
            // !useNewRule passed as the flag.
            String pos =  AdPosRule.INSTANCE.resolvePos(adData.adType, ! useNewRule);
            String eventId_ = eventId+"_2";
            Context context_ = context;
            boolean openPopProb_ = !disablePopProbability;
            adDataSecond = (AdData) runBlocking(new GetAdTask(pos, eventId_, openPopProb_, context_,shieldAdType,null));
            if (isDestroyed && adDataSecond != null) {
                Logger.log("ad_log", eventId_ + " -> 展示时机错过了，放回缓存");
                AdCache.INSTANCE.cacheAd(adDataSecond, "put_back", eventId_);
                adDataSecond = null;
            }
        } else if (AdConfigCenter.Holder.INSTANCE.isSplitTryAndShow()) {
            // Builds the set of types the follow-up ad may have. A reward video takes every type
            // configured for "reward_video_ad_post", and the method returns null if that config is
            // missing, cannot show, or lists no types. Any other ad type accepts only its own
            // type.
            Set<String> set = new HashSet<>();
            //激励后置, 要获取后置的广告类型
            if ("reward_video".equals(adData.adType)) {
                int postType = AbsRewardVideoActivityNew.postType;
                AdPosConfig posConfig = AdConfigCenter.Holder.INSTANCE.getPosConfig("reward_video_ad_post");
                if (null == posConfig) {
                    Logger.log("ad_log", eventId +"_2" + " -> 获取激励视频后置，没有配置，返回null");
                    return null;
                } else {
                    if (!posConfig.canShowAd() || posConfig.isTypeListEmpty()) {
                        Logger.log("ad_log", eventId +"_2" + " -> 获取激励视频后置，广告位不可用，返回null");
                        return null;
                    }
                    for (AdPosConfig.PosAdTypeConfig posAdTypeConfig : posConfig.getPosAdTypeConfigs()) {
                        set.add(posAdTypeConfig.getType());
                    }
                }
            } else {
                set.add(adData.adType);
            }
            // 2代表第二个实例,和第一个实例做区别
            StringBuilder types = new StringBuilder();
            // Used only for the log line; each type is followed by a comma, for example
            // "feed,interstitial,".
            for (String type : set) {
                types.append(type);
                types.append(",");
            }
            Logger.log("ad_log", eventId + "_2" + " -> directUseCacheByType, types: " + types);
            // Cached follow-ups sit under adPos + "_2". SecondCacheFilter carries the sdk
            // exclusion set built above.
            adDataSecond = AdCacheManager.Holder.INSTANCE.getCacheByTypes(adPos + "_2", new SecondCacheFilter(preloadConfig, shieldAdType), eventId + "_2", set);
            Logger.log("ad_log", eventId +"_2" + " -> getPreloadSecondAdData 成功: " + adDataSecond);
        } else {
            adDataSecond = secondPreloadAd;
        }

        // Tags the follow-up by the first ad's type: reward 4, interstitial kinds 2, splash 1;
        // other types keep their scene. These values make isInterstitialType true, so stats for
        // follow-up ads go to refreshStatKey.
        if (null != adDataSecond) {
            if ("reward_video".equals(adData.adType)) {
                adDataSecond.scene = 4;
            } else if ("interstitial".equals(adData.adType) || "full_screen_interstitial".equals(adData.adType)) {
                adDataSecond.scene = 2;
            } else if ("splash".equals(adData.adType)) {
                adDataSecond.scene = 1;
            }
        }
        return adDataSecond;
    }

    /**
     * Two loaders are equal when they share adPos and createTime. Because createTime wraps every
     * 10000 ms, two "home" loaders created exactly 10 s apart compare equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdBridgeLoader loader = (AdBridgeLoader) o;
        if (createTime != loader.createTime) {
            return false;
        }
        return adPos != null ? adPos.equals(loader.adPos) : loader.adPos == null;
    }

    /**
     * Uses the same two fields as equals. For example, createTime 2345 gives 72695 plus
     * adPos.hashCode(), or plus 0 when adPos is null.
     */
    @Override
    public final int hashCode() {
        int result = (int) createTime * 31;
        return result + (adPos != null ? adPos.hashCode() : 0);
    }

    /**
     * At ON_CREATE, calls stop() on the shared AdManager controller.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.stop();
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (currentAd != null) {
            currentAd.getClass();
        }
        // Each resume clears any pending refresh and queues a new load, which replaces eventId.
        if (autoRefresh) {
            logInfo("AdBridgeLoader", "auto refresh");
            pendingRefresh = false;
            loadAd();
        }
    }

    /**
     * Sets isDestroyed first, so work already queued or blocking sees it. It then drops the page
     * references, destroys the shown and previous ads, and stops the shared controller.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        isDestroyed = true;
        context = null;
        activity = null;
        adContainer = null;
        loadCallback = null;
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
        if (lastAd != null) {
            lastAd.destroy();
            lastAd = null;
        }
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.stop();
    }

    /**
     * Returns true at most once per set of pendingRefresh, clearing it on read.
     */
    public final boolean consumePending() {
        if (pendingRefresh) {
            pendingRefresh = false;
            return true;
        }
        return false;
    }


    /**
     * Four independent decimal digits, leading zeros kept, for example "0427". There are only
     * 10000 possible ids, so two loads can share one.
     */
    public final String generateEventId() {
        StringBuilder sb = new StringBuilder();
        Random r = new Random();
        for(int i=0;i<4;i++) {
            int value = r.nextInt(10);
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Builds "<type>_ad_download_<level>", for example adType "feed" with level 2 gives
     * "feed_ad_download_2". With statPrefix "home" it becomes "home_feed_ad_download_2". It is
     * sent as the "hierarchy" param, bypassing statEvent's empty checks.
     */
    public final void statAdDownload(AdData adData) {
        String pos = statPrefix;
        String adPos = String.format(Locale.getDefault(), "%s_ad_download_%d", adData.adType, adData.level);
        if (!TextUtils.isEmpty(pos)) {
            adPos = pos + "_" + adPos;
        }
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.setCustomParam("hierarchy", adPos);
    }

    /**
     * Same shape as statAdDownload with "_ad_refresh_". For example, "interstitial" with level 1
     * gives "interstitial_ad_refresh_1".
     */
    public final void statAdRefresh(AdData adData) {
        String pos = statPrefix;
        String adPos = String.format(Locale.getDefault(), "%s_ad_refresh_%d", adData.adType, adData.level);
        if (!TextUtils.isEmpty(pos)) {
            adPos = pos + "_" + adPos;
        }
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.setCustomParam("hierarchy", adPos);
    }

    /**
     * sdkType 100 names the platform through AdCacheSettings.getSdkType(ad.adnName) and
     * appends "_gm". Other ads use sdkType, with "_bidding" added for bidding ads.
     */
    public final void statCacheRenderFail(AdData ad, int errorCode) {
        // For example, a bidding "feed" ad with errorCode 3 gives
        // "feed_<sdk>_cache_render_fail_3_bidding". statPrefix is not applied here, unlike in the
        // show and click stats.
        String adPos = ad.sdkType==100?String.format(Locale.getDefault(), "%s_%s_cache_render_fail_%d_gm", ad.adType, AdHelper.getSdkName(AdCacheSettings.getSdkType(ad.adnName)), errorCode):String.format(Locale.getDefault(),ad.isBidding?
                "%s_%s_cache_render_fail_%d_bidding":"%s_%s_cache_render_fail_%d", ad.adType, AdHelper.getSdkName(ad.sdkType), errorCode);
        statEvent(isInterstitialType(ad) ? refreshStatKey : normalStatKey, adPos);
    }

    /**
     * Builds "<type>_show_<sdk>", adding "_gm" for sdkType 100 or else "_bidding" for bidding ads.
     * The sdk name comes from AdHelper.resolveSdkName with sdkType and adnName. For example,
     * "splash" becomes "home_splash_show_<sdk>_gm" under statPrefix "home".
     */
    public final void statOnAdShow(AdData ad) {
        Logger.log("AdBridgeLoader", "statOnAdShow: sdk = " + ad.sdkType + ", platform = " + ad.adnName);
        String adPos = String.format(Locale.getDefault(), ad.sdkType==100?
                "%s_show_%s_gm":ad.isBidding?"%s_show_%s_bidding":"%s_show_%s",
                ad.adType, AdHelper.resolveSdkName(ad.sdkType, ad.adnName));
        if (!TextUtils.isEmpty(statPrefix)) {
            adPos = statPrefix + "_" + adPos;
        }
        statEvent(isInterstitialType(ad) ? refreshStatKey : normalStatKey, adPos);
    }

    /**
     * True only for scenes 1 to 4; scene 0 and any other value give false. getPreloadSecondAdData
     * sets these scenes on follow-up ads.
     */
    public final boolean isInterstitialType(AdData adData) {
        int scene = adData.scene;
        if (scene == 0) {
            return false;
        }
        return scene == 1 || scene == 2 || scene == 3 || scene == 4;
    }
    /**
     * Prefixes the message with eventId and adPos joined with no separator, then lists args
     * separated by ", ". For example, id "0427", pos "home" and args ("a", "b") give "0427home: a,
     * b".
     */
    public final void logInfo(String tag, Object... args) {
        Logger.log(tag, String.format("%s: %s", eventId + adPos, TextUtils.join(", ", args)));
    }

    /**
     * Returns the new event id so the caller can match it in logs. The real work runs later in run
     * on the worker. Because eventId and isPreload live on the loader, a second loadAd or
     * preloadAd before run executes overwrites both.
     */
    public final String loadAd() {
        eventId = generateEventId();
        Logger.log("ad_log", eventId + ": loadAd");
        isPreload = false;
        EventBus.postWorker(this);
        return eventId;
    }
    /**
     * Clears both preload fields before posting, so getPreloadAd cannot return an ad from an
     * earlier round while this one is loading.
     */
    public final String preloadAd() {
        eventId = generateEventId();
        Logger.log("ad_log", eventId + " -> preload");
        isPreload = true;
        firstPreloadAd = null;
        secondPreloadAd = null;
        EventBus.postWorker(this);
        return eventId;
    }

    /**
     * Posts the result, which may be null, to the main thread with code 0. Only BaseAdWrapper and
     * SplashResponse results trigger a follow-up load, so a null result never does.
     */
    public final void onAdLoaded(final AdData adData, String msg) {
        EventBus.postMain(new AdLoadedTask(this, adData, msg, 0));
        if (loadSecondEnabled) {
            if(adData instanceof BaseAdWrapper) {
                Logger.log("ad_log", eventId + " -> 广告加载成功，开始加载第二个广告");
                loadSecondAd(adData);
            } else if(adData instanceof SplashResponse) {
                Logger.log("ad_log", eventId + " -> 广告加载成功，开始加载第二个广告");
                loadSecondAd(adData);
            }
        }
    }

    /**
     * Posts a LoaderAdTask with code 2 to the main thread.
     */
    public final void postAdLoaded(AdData adData) {
        EventBus.postMain(new LoaderAdTask(this, adData, 2));
    }

    /**
     * Starts loading the follow-up ad without waiting for it.
     */
    public final void loadSecondAd(AdData adData) {
        if (AdConfigCenter.Holder.INSTANCE.isNewSystemEnabled()) {
            // Falls back to the application instance because onDestroy nulls context, while
            // follow-ups can still be requested.
            Context context_ = context!=null?context:CoroutineUtils.appInstance;
            // In the new system, a reward video preloads the "reward_video_ad_post" position on
            // the IO dispatcher instead of loading into a callback.
            if ("reward_video".equals(adData.adType)) {
                boolean openPopProb_ = !disablePopProbability;
                String eventId_ = eventId + "_2";
                BuildersKt.launch(AdEventReporter.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PreloadAdTask("reward_video_ad_post", eventId_, openPopProb_, context_, null));
            } else {
                String pos =  AdPosRule.INSTANCE.resolvePos(adData.adType, ! useNewRule);
                HashSet<Integer> shieldAdType = new HashSet<>();
                if (("interstitial".equals(adData.adType) || "full_screen_interstitial".equals(adData.adType)) && adData.sdkType == 3) {
                    shieldAdType.add(3);
                }
                String eventId_ = eventId + "_2";
                SecondAdCallback secondAdCallback = new SecondAdCallback(this,adData);
                // Runs on the Default dispatcher and delivers the result to SecondAdCallback. It
                // passes true where the first load passes the pop-probability flag.
                BuildersKt.launch(AdEventReporter.scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LoadAdTask(pos, eventId_, secondAdCallback, true, context_,shieldAdType,null));
            }
        } else if (adData != null && adData.sdkType == 100) {// gromore 开关的广告才不支持
            Logger.log("ad_cache", "gromore 广告不支持加载第二个插屏/开屏/全屏视频");
        } else {
            AdController manager = AdManager.ManagerInstanceHolder.INSTANCE.callbacks;
            if (manager != null) {
                String msg = manager.getAdTag();
                // A non-empty ad tag from the controller blocks the follow-up; SecondAdBlockedTask
                // carries the tag to the main thread.
                if (!TextUtils.isEmpty(msg)) {
                    logInfo("AdBridgeLoader", adPos, "当前广告位不能加载第二广告-------");
                    EventBus.postMain(new SecondAdBlockedTask( this,  msg));
                    return;
                }
            }
            // Otherwise the follow-up load runs on the worker with code 2.
            EventBus.postWorker(new SecondAdLoadTask(this,  adData, 2));
        }
    }

    /** A reward video is on screen: its follow-up ad is preloaded now, as at any reward show. */
    public final void onRewardVideoShow(AdData adData) {
        loadSecondAd(adData);
    }

    /**
     * Resets canLoad before the destroyed check, so a later run is not stuck even after
     * destruction. The page callback fires only while the loader is alive.
     */
    public final void onLoadFail(int error, String msg) {
        canLoad = true;
        if(isDestroyed) {
            return;
        }
        app.ad.callback.AdListener callback = loadCallback;
        if (callback != null) {
            callback.onEventError(error, msg);
        }
    }
    /**
     * Entry for load results; it forwards to onAdLoaded with an empty message.
     */
    public final void onAdReady(AdData adData) {
        onAdLoaded(adData, "");
    }

    /**
     * Always returns false, so tryRemoveAd also always yields false.
     */
    public final boolean removeAd() {
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.stop();
        return false;
    }
    /**
     * Stops callbacks only when the position config has removable == 1.
     */
    public final boolean tryRemoveAd(AdPosConfig adPosConfig) {
        if(adPosConfig.removable==1) {
            return removeAd();
        }
        return false;
    }

    /**
     * Null input does nothing, so a failed preload stores nothing and starts no follow-up. Without
     * split mode the ad goes to firstPreloadAd or secondPreloadAd; with split mode it goes into
     * the shared AdCacheManager under eventId and the ad's type.
     */
    public final void cachePreload(AdData adData, boolean first) {
        if (null == adData) {
            return;
        }
        Logger.log("ad_log", eventId + " -> cachePreload: " + adData + ", needSecond: " + first);
        Logger.log("ad_log", eventId + " -> splitTryAndShow: " + AdConfigCenter.Holder.INSTANCE.isSplitTryAndShow());
        if(!AdConfigCenter.Holder.INSTANCE.isSplitTryAndShow()) {
            if (first) {
                firstPreloadAd = adData;
            } else {
                secondPreloadAd = adData;
            }
        } else {
            AdCacheManager.Holder.INSTANCE.putCache(eventId, adData, adData.adType, true);
        }

        // Only the first preload chains a follow-up load, and only for BaseAdWrapper or
        // SplashResponse ads.
        if(first) {
            if (loadSecondEnabled) {
                if (adData instanceof BaseAdWrapper) {
                    Logger.log("ad_log", eventId + " -> preloadAdData 第一个广告加载成功: " + adData + "，开始加载第二个广告");
                    loadSecondAd(adData);
                } else if (adData instanceof SplashResponse) {
                    Logger.log("ad_log", eventId + " -> preloadAdData 第一个广告加载成功: " + adData + "，开始加载第二个广告");
                    loadSecondAd(adData);
                }
            }
        }
    }

    /**
     * Moves the store onto the worker thread and treats the ad as the first preload, so a
     * follow-up load may start.
     */
    public final void notifyPreloadAd(final AdData adData) {
        EventBus.postWorker(() -> cachePreload(adData, true));
    }

    /**
     * sdkType 100 takes the "_gm" format ahead of bidding. For example, a bidding "feed" ad gives
     * "feed_click_<sdk>_bidding", with statPrefix in front when it is set.
     */
    public final void statOnAdClick(AdData adData) {
        String format = "%s_click_%s";
        if(adData != null) {
            if(adData.sdkType==100) {
                format = "%s_click_%s_gm";
            } else if(adData.isBidding){
                format = "%s_click_%s_bidding";
            }
        }
        String adPos = String.format(Locale.getDefault(), format, adData.adType, AdHelper.resolveSdkName(adData.sdkType, adData.adnName));
        if (!TextUtils.isEmpty(statPrefix)) {
            adPos = statPrefix + "_" + adPos;
        }
        statEvent(isInterstitialType(adData) ? refreshStatKey : normalStatKey, adPos);
    }


    /**
     * Drops the stat when either the key or the value is empty, for example when no normalStatKey
     * was given to Builder.
     */
    public final void statEvent(String statKey, String statValue) {
        if (TextUtils.isEmpty(statKey) || TextUtils.isEmpty(statValue)) {
            return;
        }
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks.setCustomParam(statKey, statValue);
    }


    /**
     * Returns false, so the load continues, until the manager's ad config is loaded. It then
     * groups the position by the controller: isAdAllowed uses lockMatchEnabled, hasAd uses
     * outerMatchEnabled, and any other position uses innerMatchEnabled. When the matching switch
     * is on and MatchAdChecker fails, it posts onLoadFail(-1, "") to the main thread and returns
     * true.
     */
    public final boolean shouldDropLoad() {
        AdManager manager = AdManager.ManagerInstanceHolder.INSTANCE;
        if (manager.adConfig == null || !manager.adConfig.isLoaded()) {
            return false;
        }
        if (manager.callbacks.isAdAllowed(adPos)) {
            AdConfig adConfig = AdConfigCenter.Holder.INSTANCE.adConfig;
            if (adConfig == null || !adConfig.lockMatchEnabled) return false;
            if (!MatchAdChecker.isMatched()) {
                logInfo("AdBridgeLoader", "drop load lock ad cause enable match ad but fail");
                EventBus.postMain(() -> onLoadFail(-1, ""));
                return true;
            }
        } else if (manager.callbacks.hasAd(adPos)) {
            AdConfig adConfig = AdConfigCenter.Holder.INSTANCE.adConfig;
            // 未下发配置时按开启处理
            if (adConfig != null && !adConfig.outerMatchEnabled) return false;
            if (!MatchAdChecker.isMatched()) {
                logInfo("AdBridgeLoader", "drop load outer ad cause enable match ad but fail");
                EventBus.postMain(() -> onLoadFail(-1, ""));
                return true;
            }
        } else {
            // Here a missing config counts as off, unlike the outer branch.
            AdConfig adConfig = AdConfigCenter.Holder.INSTANCE.adConfig;
            if (adConfig == null || !adConfig.innerMatchEnabled) return false;
            if (!MatchAdChecker.isMatched()) {
                logInfo("AdBridgeLoader", "drop load inner ad cause enable match ad but fail");
                EventBus.postMain(() -> onLoadFail(-1, ""));
                return true;
            }
        }
        return false;
    }
    /**
     * Old-system foreground load on the worker, called from run while run holds the lock. A
     * missing or unusable config reports onAdReady(null), so the page learns of the failure. The
     * order is: cached ads by shieldAdTypes, then loadAdFromGroMore when cache settings are
     * enabled, otherwise loadAdByConfig.
     */
    @WorkerThread
    public final void loadAdSync() {
        AdPosConfig adPosConfig = AdConfigCenter.Holder.INSTANCE.getPosConfig(adPos);
        AdData  adData = null;
        if (adPosConfig == null) {
            onAdReady(null);
            return;
        }
        if (!adPosConfig.canShowAd() || adPosConfig.isTypeListEmpty()) {
            onAdReady(null);
            return;
        }

        tryRemoveAd(adPosConfig);

        if (!disablePopProbability) {
            if (!adPosConfig.hitPopProbability()) {
                logInfo("AdBridgeLoader", adPos, "pop probability fail");
                // The foreground caller is told of a failed roll; a preload stays silent.
                if (!isPreload) {
                    onAdReady(null);
                }
                return;
            }
        } else {
            logInfo("AdBridgeLoader", adPos, "disable pop probability");
        }
        isCompleted = false;
        // Blocks further runs of this loader until onLoadFail sets it back to true.
        canLoad = false;
        final String pos = this.adPos;
        String[] types = shieldAdTypes;

        if (null != types && types.length != 0) {
            // 按类型依次查找缓存
            AdCacheManager cacheManager = AdCacheManager.Holder.INSTANCE;
            String id = eventId;
            ShieldManager.INSTANCE.getShieldConfig();
            Logger.log("ad_cache", id + "-----------!!!getCacheByAdPosConfig shield ad :" + null);
            String cachedType = null;
            AdData cachedAd = null;
            // Tries types in array order and stops at the first hit, marking that type used. For
            // example, ["interstitial", "feed"] with only a feed cached gives the feed.
            for (String type : types) {
                cachedAd = cacheManager.findCache(id, null, type, false, pos);
                if (cachedAd != null) {
                    cachedType = type;
                    cacheManager.markCacheUsed(id, type);
                    Logger.log("ad_cache", id + ": 准备使用缓存 " + cachedAd.describe());
                    break;
                }
            }
            if (cachedAd == null) {
                Logger.log("ad_cache", id + ": 全部没有缓存");
            } else {
                // The cached ad is wrapped with the application context and stamped with this
                // load's event id and position.
                adData = cacheManager.wrapCachedAd(cachedAd, id, null, CoroutineUtils.appInstance, cachedType, pos);
                adData.eventId = id;
                adData.adPos = pos;
            }
        }

        // A cache hit is reported at once and nothing new is loaded.
        if(adData != null) {
            onAdReady(adData);
            return;
        }
        if (AdCacheSettings.isCacheEnabled()) {
            loadAdFromGroMore(adPosConfig, adPos);
            return;
        }

        // The result of loadAdByConfig, possibly null, goes straight to onAdReady.
        onAdReady(AdCacheManager.Holder.INSTANCE.loadAdByConfig(eventId, preloadConfig,adPosConfig, context, allowCacheLoad, extraParam, adPos));
    }

    /**
     * gromore加载广告
     */
    @WorkerThread
    public final void loadAdFromGroMore(AdPosConfig adPosConfig, String pos) {
        AdPosConfig.PosAdTypeConfig adTypeConfig = adPosConfig.pickAdType();
        if (null == adTypeConfig) {
            if (!isPreload) {
                onAdReady(null);
            }
            return;
        } else {
            List<Integer> disableSDK = AdConfigCenter.Holder.INSTANCE.getDisabledSdkList();
            if(!disableSDK.isEmpty()&& disableSDK.contains(100)) {
                Logger.log("ad_logcpm", "屏蔽gm");
                if (!isPreload) {
                    onAdReady(null);
                }
                return;
            }
        }
        final String id = eventId;
        final String adType = adTypeConfig.getType();
        // Prefers the activity over the context for the load request.
        Context reportContext = (activity != null ? activity : context);
        AdData ad = null;
        String remark = extraParam;
        // An empty picked type leaves ad null, which is then reported or ignored like any other
        // miss.
        if(!TextUtils.isEmpty(adType)) {
            ShieldManager.INSTANCE.getShieldConfig();
            Logger.log("ad_cache", id + "-----------!!!getAdSync GM shield ad :" + null);
            AdData cachedAd = AdCacheManager.Holder.INSTANCE.findCache(id, null, adType, false, pos);
            if(cachedAd!=null) {
                Logger.log("ad_cache", id + ": gromore 有缓存，使用缓存:" + adType);
                // Refills the cache for the type just taken from it.
                AdPreloader.preloadAd(id,adType,reportContext,false);
                ad = cachedAd;
            } else {
                String realType = adType;
                Logger.log("ad_cache", id + ": gremore GMAdProvider 获取广告： " + adType);
                switch (adType) {
                    case "splash": {
                        String gmId = AdCacheSettings.getAdId("splash");
                        // Without a configured id for the type, no request is made and ad stays
                        // null. The feed, small_feed and reward_video cases repeat this pattern.
                        if(gmId == null || gmId.isEmpty()) {
                            ad = null;
                        } else {
                            AdLoadParam param = new AdLoadParam(reportContext, 100, "splash", pos, "",
                                    gmId, false);
                            param.setLogTag(id);
                            param.setRemark(remark);
                            AdData[] result_ = {null};
                            // The latch starts at 1. await blocks this worker, with no timeout,
                            // until the callback given result_ and the latch counts it down. On
                            // interrupt the flag is restored, and whatever result_[0] holds,
                            // possibly null, is used.
                            final CountDownLatch countDownLatch = new CountDownLatch(1);
                            new AdSdkManager().loadSplashAd(param, new BlockingAdCallbackA(result_, countDownLatch));
                            try {
                                countDownLatch.await();
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                            ad = result_[0];
                        }
                        break;
                    }
                    // "full_screen_video_ad" is loaded as "full_screen_interstitial", and realType
                    // changes so the later preload refills that type.
                    case "full_screen_video_ad":{
                        ad = AdPreloader.loadAdSync(id, reportContext,
                                "full_screen_interstitial", remark, pos);
                        realType = "full_screen_interstitial";
                        break;
                    }
                    case "interstitial":
                    case "full_screen_interstitial": {
                        ad = AdPreloader.loadAdSync(id, reportContext,
                                adType, remark, pos);
                        break;
                    }
                    case "feed":{
                        String gmId = AdCacheSettings.getAdId("feed");
                        if(gmId == null || gmId.isEmpty()) {
                            ad = null;
                        } else {
                            AdLoadParam param = new AdLoadParam(reportContext, 100, "feed", pos, "",
                                    gmId, false);
                            param.setLogTag(id);
                            param.setRemark(remark);
                            AdData[] result_ = {null};
                            final CountDownLatch countDownLatch = new CountDownLatch(1);
                            new AdSdkManager().loadFeedAd(param, new BlockingAdCallbackB(result_, countDownLatch));
                            try {
                                countDownLatch.await();
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                            ad = result_[0];
                        }
                        break;
                    }
                    // Uses the same feed loader as "feed" but with its own configured id and
                    // callback.
                    case "small_feed": {
                        String smallFeedId = AdCacheSettings.getAdId("small_feed");
                        if (smallFeedId == null || smallFeedId.isEmpty()) {
                            ad = null;
                        } else {
                            AdLoadParam smallFeedParam = new AdLoadParam(reportContext, 100, "small_feed", pos, "",
                                    smallFeedId, false);
                            smallFeedParam.setLogTag(id);
                            smallFeedParam.setRemark(remark);
                            AdData[] result_ = {null};
                            final CountDownLatch countDownLatch = new CountDownLatch(1);
                            new AdSdkManager().loadFeedAd(smallFeedParam, new BlockingAdCallbackC(result_, countDownLatch));
                            try {
                                countDownLatch.await();
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                            ad = result_[0];
                        }
                        break;
                    }
                    case "reward_video":{
                        String gmId = AdCacheSettings.getAdId("reward_video");
                        if(gmId == null || gmId.isEmpty()) {
                            ad = null;
                        } else {
                            AdLoadParam param = new AdLoadParam(reportContext, 100, "reward_video", pos, "",
                                    gmId, false);
                            param.setLogTag(id);
                            param.setRemark(remark);
                            AdData[] result_ = {null};
                            final CountDownLatch countDownLatch = new CountDownLatch(1);
                            new AdSdkManager().loadRewardVideoAd(param, new BlockingAdCallbackD(result_, countDownLatch));
                            try {
                                countDownLatch.await();
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                            ad = result_[0];
                        }
                        break;
                    }
                    // Unknown types load nothing, yet the preload below still runs with the raw
                    // type.
                    default:
                        break;
                }
                // After a miss the cache is refilled for realType. For example, a miss on
                // "full_screen_video_ad" preloads "full_screen_interstitial".
                AdPreloader.preloadAd(id, realType,reportContext,false);
            }
        }
        // A preload stores the result as the second preload (first = false), so no follow-up load
        // is chained from here. A foreground load reports the result, possibly null.
        if(isPreload) {
            cachePreload(ad,false);
        } else {
            onAdReady(ad);
        }
    }

    /**
     * Worker entry for both loadAd and preloadAd. The lock keeps two queued runs of one loader
     * apart and is held through synchronous loads, including latch waits. The checks run in order:
     * destroyed, canLoad, feature flag (failure posts AdLoadFailTask with 5), controller ad tag
     * (posts onLoadFail(-1, tag)), shouldDropLoad, anti-cheat. The anti-cheat stop reports
     * nothing.
     */
    @Override
    public final void run() {
        synchronized (this) {
            Logger.log("ad_log", "run: " + isDestroyed + ", " + canLoad + ", " + AdManager.ManagerInstanceHolder.INSTANCE.isFeatureEnabled());
            if (isDestroyed) return;
            if (!canLoad) return;

            if (!AdManager.ManagerInstanceHolder.INSTANCE.isFeatureEnabled()) {
                EventBus.postMain(new androidx.core.widget.AdLoadFailTask(this, 5));
                return;
            }
            AdController manager = AdManager.ManagerInstanceHolder.INSTANCE.callbacks;
            if (manager != null) {
                String msg = manager.getAdTag();
                if (!TextUtils.isEmpty(msg)) {
                    logInfo("AdBridgeLoader", adPos, "当前广告位不能加载广告-------");
                    EventBus.postMain(() -> onLoadFail(-1, msg));
                    return;
                }
            }

            if (shouldDropLoad()) return;

            if(AntiCheatManager.Holder.INSTANCE.isBlocked(adPos)) {
                Logger.log("ad_log", eventId + ": run 被反作弊配置屏蔽了");
                return;
            }
            //付费用户广告位拼接_premium，否则去掉_premium
            if (premiumEnabled) {
                if (UserManager.Holder.INSTANCE.userType == 1) {
                    adPos = !adPos.endsWith("_premium") ? adPos + "_premium" : adPos;
                } else {
                    adPos = adPos.endsWith("_premium") ? adPos.substring(0, adPos.length() - 8) : adPos;
                }
                logInfo("AdBridgeLoader", adPos, "当前广告位-------");
            }
            // The new system handles both preload and foreground; otherwise isPreload chooses
            // between preloadSplit and loadAdSync.
            if (AdConfigCenter.Holder.INSTANCE.isNewSystemEnabled()) {
                loadAdWithNewSystem();
            } else if(isPreload) {
                preloadSplit();
            } else {
                loadAdSync();
            }
        }
    }

    /**
     * Preload mode blocks on GetPreloadTypesTask for a list of types and launches one IO
     * PreloadAdTask per type, each to its resolved position. Foreground mode launches LoadAdTask
     * and returns at once; its callback reports the result later, after run has released its lock.
     */
    public final void loadAdWithNewSystem() {
        Logger.log("ad_log", eventId + " -> loadAdWithNewSystem， preload: " + isPreload + ",outdata: " + outerAd);
        //预加载
        if (isPreload) {
            try {
                Context context_ = context;
                String pos = adPos;
                boolean openPopProb_ = !disablePopProbability;
                String eventId_ = eventId;
                // An interrupted wait yields null; iterating it then throws inside the try, and
                // the catch below ends the preload.
                List<String> adTypes = (List<String>) runBlocking(new GetPreloadTypesTask(pos, eventId_, openPopProb_, context_,null));
                Logger.log("ad_log", eventId + ": 预加载广告类型有: ");
                for (String adType : adTypes) {
                    Logger.log("ad_log", eventId + ": " + adType);
                    String realPos = AdPosRule.INSTANCE.resolvePos(adType, !useNewRule);
                    // Types with no resolved position are skipped.
                    if (!TextUtils.isEmpty(realPos)) {
                        Context context__ = context;
                        boolean openPopProb__ = !disablePopProbability;
                        String eventId__ = eventId + "_2";
                        BuildersKt.launch(AdEventReporter.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PreloadAdTask(realPos, eventId__, openPopProb__, context__, null));
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        } else {
            // An ad supplied from outside skips loading entirely.
            if (outerAd != null) {
                //外部广告
                onAdReady(outerAd);
                return;
            }

            Logger.log("ad_log", eventId + " -> onlyLoadAdAsync");
            Context context_ = context;
            String pos = adPos;
            boolean openPopProb_ = !disablePopProbability;
            String eventId_ = eventId;
            // Passed as the exclusion set; it is empty, so no sdk is excluded.
            HashSet<Integer> startAdType = new HashSet<>();
            app.ad.callback.AdListener cb = new app.ad.callback.AdListener() {
                @Override
                public void onEventError(int errorCode, @NonNull String msg) {
                    // Errors go to onAdLoaded with a null ad, so the main thread still receives a
                    // result.
                    onAdLoaded(null, msg);
                }
                @Override
                public void onAdReady(@NonNull AdData adData) {
                    // A result that arrives after destruction returns to AdCache tagged "put_back"
                    // instead of being shown.
                    if (isDestroyed) {
                        Logger.log("ad_log", eventId + " -> 展示时机错过了，放回缓存");
                        AdCache.INSTANCE.cacheAd(adData, "put_back", eventId);
                    } else {
                        AdBridgeLoader.this.onAdReady(adData);
                    }
                }
            };
            BuildersKt.launch(AdEventReporter.scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LoadAdTask(pos, eventId_, cb, openPopProb_, context_, startAdType, null));
        }
    }

    /**
     * Runs a coroutine body to its end on this thread; an interruption gives no result.
     */
    private static Object runBlocking(kotlin.jvm.functions.Function2 task) {
        try {
            // Callers cast the result to the type their task produces.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /**
     * Does nothing until showAd has set currentAd, and it repeats every check that showAd makes.
     */
    @MainThread
    /** Shows the current ad again, e.g. when its page comes back. */
    public final void show() {
        if (currentAd != null) {
            showAd(currentAd);
        }
    }

    /**
     * Shows an ad by its class and routes its events through a listener bound to this loader.
     */
    public final void showAd(AdData adData) {
        // A destroyed loader shows nothing; an ad flagged cacheCompare records "show_fail_timeout"
        // for cache_compare.
        if (isDestroyed) {
            if (adData.cacheCompare) {
                AdManager.ManagerInstanceHolder.INSTANCE.callbacks.setCustomParam("cache_compare", "show_fail_timeout");
            }
            return;
        }
        AdController manager = AdManager.ManagerInstanceHolder.INSTANCE.callbacks;
        if (manager != null) {
            String msg = manager.getAdTag();
            // A non-empty ad tag makes the ad count as closed without being shown.
            if (!TextUtils.isEmpty(msg)) {
                logInfo("AdBridgeLoader", adPos, "当前广告位不能加载广告-------");
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdClosed(adData);
                }
                return;
            }
        }
        // Set before the container and activity checks, so show() can retry an ad that was not
        // shown here.
        currentAd = adData;
        // Page type 0 means no page binding; otherwise the ad is bound with its own pageStat.
        if (pageType != 0) {
            adData.bindPage(pageType, adData.pageStat);
        }
        // The first matching instanceof wins, in this order: native, stream, wrapper, full-screen
        // video, reward, splash. Each branch sets the listener before show and clears canLoad. A
        // missing activity shows nothing and logs nothing, except in the feed and stream branches,
        // where a null container is logged.
        if (adData instanceof NativeResponse) {
            if (adContainer == null) {
                logInfo("AdBridgeLoader", "fail show FeedAdData null mAdContainer");
                return;
            }
            final NativeResponse ad = (NativeResponse) adData;
            if (activity != null) {
                logInfo("AdBridgeLoader", "show feed ad");
                ad.adListener = new FeedAdListener( this);
                canLoad = false;
                ad.show(activity);
            }
        } else if (adData instanceof StreamAdData) {
            if (adContainer == null) {
                logInfo("AdBridgeLoader", "fail show StreamAdData null mAdContainer");
                return;
            }
            final StreamAdData ad = (StreamAdData) adData;
            if (activity != null) {
                logInfo("AdBridgeLoader", "show stream ad");
                ad.adListener = new StreamAdListener( this);
                canLoad = false;
                ad.show();
            }
        } else if (adData instanceof BaseAdWrapper) {
            final BaseAdWrapper ad = (BaseAdWrapper) adData;
            if (activity != null) {
                logInfo("AdBridgeLoader", "show interstitial ad");
                ad.adListener = new InterstitialAdListener(this);
                canLoad = false;
                ad.show(activity);
            }
        } else if (adData instanceof FullScreenVideoAdData) {
            final FullScreenVideoAdData ad = (FullScreenVideoAdData) adData;
            if (activity != null) {
                logInfo("AdBridgeLoader", "show full_screen_video ad");
                ad.adListener = new FullScreenVideoAdListener( this);
                canLoad = false;
                ad.show(activity);
            }
        } else if (adData instanceof RewardVideoResponse) {
            final RewardVideoResponse ad = (RewardVideoResponse) adData;
            if (activity != null) {
                logInfo("AdBridgeLoader", "show reward_video ad");
                ad.adListener = new RewardVideoAdListener( this);
                canLoad = false;
                ad.show(activity);
            }
        } else if (adData instanceof SplashResponse) {
            final SplashResponse ad = (SplashResponse) adData;
            // Splash needs both the container and the activity, since it is shown into the
            // container.
            if (adContainer != null && activity != null) {
                logInfo("AdBridgeLoader", "show splash ad");
                ad.adListener = new SplashAdListener( this);
                canLoad = false;
                ad.show(activity, adContainer);
            }
        }
    }

    /**
     * Mutable settings, all public, read once by build. A Builder can be reused, but build writes
     * the refreshStatKey fallback back into it.
     */
    public static final class Builder {
        /**
         * 广告位标识
         */
        public String adPos;

        /**
         * 统计前缀标识
         */
        public String statPrefix;

        /**
         * 统计key
         */
        public String normalStatKey;

        /**
         * 第二个广告的统计key，为空时使用normalStatKey
         */
        public String refreshStatKey;

        /**
         * 上下文
         */
        public Context context;

        /**
         * 所属activity
         */
        public Activity activity;

        /**
         * 广告容器
         */
        public ViewGroup adContainer;

        /**
         * Told onAdClosed when showAd refuses an ad because of an ad tag.
         */
        public AdListener adListener;

        /**
         * 生命周期，销毁时释放广告
         */
        public LifecycleOwner lifecycleOwner;

        /**
         * Copied to the loader unchanged.
         */
        public boolean autoLoadEnabled = true;

        public boolean needDelay = false;

        public boolean loadSecondEnabled = true;

        public boolean autoRefresh = true;

        public AdCacheManager.PreloadConfig preloadConfig;

        /**
         * Types whose cached ads loadAdSync tries first, in array order.
         */
        public String[] shieldAdTypes;
        /**
         * 新规则开关
         */
        public boolean useNewRule = true;

        public boolean fromCache = false;

        public String extraParam;
        /**
         * 是否禁用弹出概率
         */
        public boolean disablePopProbability = false;
        /**
         * A non-zero pageType makes showAd bind the page to each ad it shows.
         */
        public int pageType;
        public String pageName;


        /**
         * 回调接口
         */
        public app.ad.callback.AdListener loadCallback;
        /**
         * Copied to the loader; onDestroy does not clear this one.
         */
        public app.ad.callback.AdListener secondLoadCallback;

        /**
         * A null or empty adPos throws IllegalArgumentException, and a null context becomes the
         * application instance. allowCacheLoad, price, outerAd, backgroundColorRes and
         * premiumEnabled always get fixed values, whatever the builder holds.
         */
        public final AdBridgeLoader build() {
            if (TextUtils.isEmpty(adPos)) {
                throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
            }
            if (context == null) {
                context = CoroutineUtils.appInstance;
            }
            final AdBridgeLoader builder = new AdBridgeLoader();
            builder.loadCallback = loadCallback;
            builder.secondLoadCallback = secondLoadCallback;
            builder.activity = activity;
            builder.context = context;
            builder.adPos = adPos;
            builder.adContainer = adContainer;
            builder.allowCacheLoad = false;
            builder.autoRefresh = autoRefresh;
            builder.autoLoadEnabled = autoLoadEnabled;
            builder.needDelay = needDelay;
            builder.loadSecondEnabled = loadSecondEnabled;
            builder.adListener = adListener;
            builder.price = -1;
            builder.statPrefix = statPrefix;
            builder.normalStatKey = normalStatKey;
            if (refreshStatKey == null) {
                refreshStatKey = normalStatKey;
            }
            builder.refreshStatKey = refreshStatKey;
            builder.shieldAdTypes = shieldAdTypes;
            builder.useNewRule = useNewRule;
            builder.outerAd = null;
            builder.preloadConfig = preloadConfig;
            builder.backgroundColorRes = 0;
            builder.disablePopProbability = disablePopProbability;
            builder.pageType = pageType;
            builder.pageName = pageName;
            builder.premiumEnabled = false;
            builder.fromCache = fromCache;
            builder.extraParam = extraParam;
            // addObserver replays lifecycle events up to the owner's current state. On an already
            // resumed owner, onCreate and onResume run at once, so with autoRefresh on a load
            // starts right away. Without an owner, nothing calls onDestroy automatically.
            if (lifecycleOwner != null) {
                lifecycleOwner.getLifecycle().addObserver(builder);
            }
            return builder;
        }

    }
}
