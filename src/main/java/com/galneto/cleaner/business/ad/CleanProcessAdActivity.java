/*
 * Shows one or two full-screen ads between clean steps, then opens the next page named in the
 * intent extras or simply closes. onSafeCreate takes the preloaded ad for the position out of
 * SecondInterstitialCache and registers this activity as an entry for that position. It then shows
 * the ad according to its type, and a front interstitial that becomes visible may chain a second
 * ad from the same cache. showingAdCount rises on each show and falls on each close, completion or
 * failure. finishOrNavigate leaves only at zero, so chained ads must all end before navigation.
 * onDestroy destroys the held ads and removes this activity's cache entries.
 */
package com.galneto.cleaner.business.ad;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.PostAdTimeoutTask;
import androidx.annotation.NonNull;

import ad.listener.AdListener;

import admodel.AdData;
import adcore.BaseAdWrapper;
import adcore.FullScreenVideoAdData;
import adresponse.RewardVideoResponse;

import ads.AdHelper;

import task.EventBus;

import com.galneto.cleaner.business.result.CleanResultActivity;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.ad.cache.AdCacheManager;
import com.talrobex.framework.base.BaseFrameActivity;

import core.Global;

import logging.Logger;

import java.util.Iterator;
import java.util.Locale;

import reward.RewardListener;

import app.result.listeners.SceneNameMapper;

import stats.Analytics;

import timing.CoroutineDelay;

/**
 * 清理过程穿插广告控制页。
 * 负责在清理、跳转页面之间插播全屏/插屏广告。
 */
public class CleanProcessAdActivity extends BaseFrameActivity implements SecondInterstitialCache.Callback {

    public static final int DEFAULT_COUNT = 0;
    /**
     * Key into the cache's cachedAds and secondAds maps; its complete_behind_ad suffix also
     * decides whether the result feed is cached ahead.
     */
    public String adPosition;
    /**
     * Fully qualified class name of the next page; empty means finishOrNavigate only closes, and
     * bindPageInfo reports page state 2.
     */
    public String nextPageName;
    public int pageType;

    // 跳转参数
    public Bundle extras;

    // 记录当前已展示的广告数量，用于判断是否需要关闭页面
    public int showingAdCount = 0;

    /**
     * The front ad removed from cachedAds in onSafeCreate; currentAd below is the second ad taken
     * by showCachedAd, and onDestroy destroys both.
     */
    public AdData preloadedAd;
    public AdData currentAd;
    public String statPrefix;
    public String statPage;

    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_process_ad);
        extras = getIntent().getExtras();

        // Without extras the method returns before reading any settings or showing any ad.
        if (extras == null) {
            return;
        }

        // 页面类型为 11 时记录入口时间
        if (extras.getInt("extra_page_type") == 11) {
            CoroutineDelay.recordTime("last_clean_entry_time");
        }

        // Missing extras fall back to empty strings or 0, so the later isEmpty checks and the
        // switch never see null.
        statPrefix = extras.getString("extra_stat_prefix", "");
        pageType = extras.getInt("extra_page_type", 0);
        nextPageName = extras.getString("extra_next_page_name", "");
        statPage = SceneNameMapper.sceneName(pageType, true);

        // Only these three prefixes report a page-show event; any other prefix, including empty,
        // reports nothing here.
        switch (statPrefix) {
            case "animation_done":
                reportEvent("animation_done_page_show");
                break;
            case "clean_done":
                reportEvent("clean_done_page_show");
                break;
            case "quit":
                reportEvent("quit_page_show");
                break;
            default:
                break;
        }
        Logger.log("result_animate", "广告页onCreate " + hashCode());

        adPosition = extras.getString("extra_process_ad_pos", "");
        // 尝试从缓存中查找该位置是否有预加载的广告
        if (TextUtils.isEmpty(adPosition)
                || !SecondInterstitialCache.Holder.INSTANCE.cachedAds.containsKey(adPosition)
                || SecondInterstitialCache.Holder.INSTANCE.cachedAds.get(adPosition) == null) {
            // There is no position, no cache key, or a null cached value, so there is no ad to
            // show and the page moves on at once.
            finishOrNavigate();
            return;
        }
        SecondInterstitialCache cache = SecondInterstitialCache.Holder.INSTANCE;
        SecondInterstitialCache.Entry entry = new SecondInterstitialCache.Entry(adPosition, this);
        // The entry lets the second-ad load listener find this activity by position and call
        // onReady.
        cache.entries.add(entry);

        // remove takes the ad out of the cache, so the map no longer holds this ad for the
        // position.
        AdData ad = (AdData) cache.cachedAds.remove(adPosition);
        preloadedAd = ad;

        // 根据广告类型执行不同的展示逻辑
        if (ad instanceof BaseAdWrapper) {
            showInterstitial((BaseAdWrapper) ad, false);
            // 结果页信息流可用时提前缓存
            if (adPosition.endsWith("complete_behind_ad") && AdBridgeLoader.hasAvailableAd("result_banner")) {
                // Reached only for positions ending in complete_behind_ad while result_banner has
                // an ad; the result page's feed is then requested ahead of time. The same check
                // repeats for each ad type.
                Logger.log("ad_cache_process", "try cache result feeds");
                AdCacheManager.Holder.INSTANCE.preload("cache_feed", "feed");
            }
        } else if (ad instanceof FullScreenVideoAdData) {
            showFullScreenVideo((FullScreenVideoAdData) ad, false);
            if (adPosition.endsWith("complete_behind_ad") && AdBridgeLoader.hasAvailableAd("result_banner")) {
                Logger.log("ad_cache_process", "try cache result feeds");
                AdCacheManager.Holder.INSTANCE.preload("cache_feed", "feed");
            }
        } else if (ad instanceof RewardVideoResponse) {
            RewardVideoResponse rewardVideoAd = (RewardVideoResponse) ad;
            rewardVideoAd.adListener = new RewardListener(this);
            // The reward video raises the count here because it uses its own RewardListener rather
            // than the show helpers below.
            showingAdCount++;
            rewardVideoAd.show(this);
            if (adPosition.endsWith("complete_behind_ad") && AdBridgeLoader.hasAvailableAd("result_banner")) {
                Logger.log("ad_cache_process", "try cache result feeds");
                AdCacheManager.Holder.INSTANCE.preload("cache_feed", "feed");
            }
        } else {
            // An ad of any other type is not shown; the page moves on as if nothing was cached.
            finishOrNavigate();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (preloadedAd != null) {
            preloadedAd.destroy();
        }
        if (currentAd != null) {
            currentAd.destroy();
        }
        // Every entry registered by this activity is removed, so the load listener no longer calls
        // back into it.
        Iterator<SecondInterstitialCache.Entry> iterator = SecondInterstitialCache.Holder.INSTANCE.entries.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().callback == this) {
                iterator.remove();
            }
        }
    }

    /**
     * 核心逻辑：关闭当前页面并跳转到下一个页面，或者如果没有广告在播则直接结束。
     */
    public final void finishOrNavigate() {
        // Closing is refused while any ad is on screen. Example: with the front and second
        // interstitials both showing, the count is 2; the first close leaves 1 and returns here,
        // and the second leaves 0 and lets navigation run.
        if (showingAdCount > 0) {
            Logger.log("ad_cache_process", "关闭页面，当前还有广告显示吗？" + showingAdCount);
            return;
        }
        if (TextUtils.isEmpty(nextPageName)) {
            finish();
        } else {
            // The incoming intent is reused with only its target class changed, so every extra
            // passes on to the next page.
            Intent intent = getIntent();
            intent.setClassName(Global.appInfo.packageName, nextPageName);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 展示全屏视频广告。
     */
    public final void showFullScreenVideo(FullScreenVideoAdData ad, final boolean isPostAd) {
        ad.adListener = new AdListener() {

            @Override
            public final void onAdClicked(@NonNull AdData adData) {
                reportClick(CleanProcessAdActivity.this, "full_screen_video_ad", adData.sdkType);
            }

            @Override
            public final void onAdClosed(@NonNull AdData adData) {
                decrementShowCount(CleanProcessAdActivity.this);
                finishOrNavigate();
            }

            @Override
            public final void onAdImpression(@NonNull AdData adData) {
                // For a second ad, the impression cancels the timeout posted right after show.
                if (isPostAd) {
                    EventBus.removeCallbacks(timeoutTask);
                }
                reportShow(CleanProcessAdActivity.this, "full_screen_video_ad", adData.sdkType);
                bindPageInfo(CleanProcessAdActivity.this, adData);
            }

            @Override
            public final void onAdCompleted(@NonNull AdData adData) {
                decrementShowCount(CleanProcessAdActivity.this);
                finishOrNavigate();
            }
        };
        showingAdCount++;
        ad.show(this);
        if (isPostAd) {
            // After a second ad is shown, timeoutTask runs in 1000 ms unless an impression removes
            // it first.
            EventBus.postDelayed(timeoutTask, 1000L);
        }
    }

    @Override
    public final void onReady() {
        // 缓存广告准备就绪回调
    }

    /**
     * 展示插屏广告的核心方法。
     */
    public final void showInterstitial(BaseAdWrapper ad, final boolean isPostAd) {
        ad.adListener = new AdListener() {
            @Override
            public final void onAdImpression(@NonNull AdData adData) {
                if (isPostAd) {
                    EventBus.removeCallbacks(timeoutTask);
                }
                Logger.log("ad_cache_process", "插屏展示，" + "isPostAd？" + isPostAd + "，" + "showCount = " + showingAdCount);
                reportShow(CleanProcessAdActivity.this, "interstitial", adData.sdkType);
                bindPageInfo(CleanProcessAdActivity.this, adData);
                // 前置插屏展示时，若后置插屏已加载成功则接着展示
                if (!isPostAd && SecondInterstitialCache.Holder.INSTANCE.isSecondAdReady(adPosition)) {
                    // Only the front ad chains. When the second ad for this position has already
                    // loaded, it is shown on top and the count rises to 2.
                    Logger.log("ad_cache_process", "前置插屏展现，后置已经加载成功了，展示后置插屏");
                    CleanProcessAdActivity activity = CleanProcessAdActivity.this;
                    showCachedAd(activity, activity.adPosition);
                }
            }

            @Override
            public final void onAdClosed(@NonNull AdData adData) {
                Logger.log("ad_cache_process", "插屏关闭， " + "isPostAd？" + isPostAd + ", showCount = " + showingAdCount);
                decrementShowCount(CleanProcessAdActivity.this);
                finishOrNavigate();
            }

            @Override
            public final void onAdClicked(@NonNull AdData adData) {
                reportClick(CleanProcessAdActivity.this, "interstitial", adData.sdkType);
            }

            // A failed show is counted like a close, so the page can still move on.
            @Override
            public final void onAdFailed(@NonNull AdData adData, int code, @NonNull String message) {
                decrementShowCount(CleanProcessAdActivity.this);
                finishOrNavigate();
            }
        };
        showingAdCount++;
        ad.show(this);
        if (isPostAd) {
            EventBus.postDelayed(timeoutTask, 1000L);
        }
    }

    /**
     * 展示已经缓存在 Cache 中的后置广告。
     */
    public static boolean showCachedAd(CleanProcessAdActivity activity, String position) {
        // Takes the second ad out of secondAds. A missing ad or an unsupported type returns false
        // and shows nothing, though currentAd is still set to that value.
        AdData ad = (AdData) SecondInterstitialCache.Holder.INSTANCE.secondAds.remove(position);
        activity.currentAd = ad;
        if (ad instanceof BaseAdWrapper) {
            activity.showInterstitial((BaseAdWrapper) ad, true);
            return true;
        } else if (ad instanceof FullScreenVideoAdData) {
            activity.showFullScreenVideo((FullScreenVideoAdData) ad, true);
            return true;
        }
        return false;
    }

    public static void bindPageInfo(CleanProcessAdActivity activity, AdData ad) {
        // pageStat is 2 when there is no next page, 1 when the next page is CleanResultActivity,
        // and 0 for any other page.
        int pageStat = 0;
        if (activity.nextPageName.isEmpty()) {
            pageStat = 2;
        } else if (CleanResultActivity.class.getName().equals(activity.nextPageName)) {
            pageStat = 1;
        }
        ad.bindPage(activity.pageType, pageStat);
    }

    public static void reportShow(CleanProcessAdActivity activity, String type, int platform) {
        String platformName = AdHelper.getSdkName(platform);
        Object[] args = new Object[2];
        args[0] = type;
        args[1] = platformName;
        // Example: type interstitial with prefix clean_done gives clean_done_interstitial_show_
        // followed by the SDK name.
        String content = String.format(Locale.getDefault(), "%s_show_%s", args);
        if (!TextUtils.isEmpty(activity.statPrefix)) {
            content = activity.statPrefix + "_" + content;
        }
        activity.reportEvent(content);
    }

    public static void reportClick(CleanProcessAdActivity activity, String type, int platform) {
        String platformName = AdHelper.getSdkName(platform);
        Object[] args = new Object[2];
        args[0] = type;
        args[1] = platformName;
        String content = String.format(Locale.getDefault(), "%s_click_%s", args);
        if (!TextUtils.isEmpty(activity.statPrefix)) {
            content = activity.statPrefix + "_" + content;
        }
        activity.reportEvent(content);
    }

    /**
     * Returns the count from before the decrement; the listeners in this class ignore it.
     */
    public static int decrementShowCount(CleanProcessAdActivity activity) {
        int count = activity.showingAdCount;
        activity.showingAdCount = count - 1;
        return count;
    }

    /**
     * 后置广告在展示后 1 秒内未曝光时执行的兜底任务。
     */
    public PostAdTimeoutTask timeoutTask = new PostAdTimeoutTask(this, 2);

    /**
     * An event is sent only when both the page name and the event text are non-empty.
     */
    public final void reportEvent(String event) {
        if (!TextUtils.isEmpty(statPage) && !TextUtils.isEmpty(event)) {
            Analytics.getInstance().onEvent(statPage, event);
        }
    }

    /**
     * Back press follows the same rule as ad closing, so it does nothing while an ad is showing.
     */
    @Override
    public final void onBackPressed() {
        finishOrNavigate();
    }
}
