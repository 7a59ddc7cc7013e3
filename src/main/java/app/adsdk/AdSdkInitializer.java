/*
 * Holds the ad SDK credentials in static fields, fills them in loadConfig, and builds the SDK
 * settings in initAdSdk. initAdSdk then starts the loader hub, the event cache, each SDK and the
 * ad cache tables. Because initAdSdk reads whatever the static fields hold, they have to be
 * assigned first. isConfigReady reports whether the id, key and channel are set.
 */
package app.adsdk;

import android.text.TextUtils;

import logging.Logger;
import app.common.CoroutineUtils;
import app.ads2.AdManager;
import ads2.AdSettings;
import ads2.RequestConfig;
import na.AdLoaderHub;
import oa.RequestSettings;
import config.AppInfo;
import app.util2.AppUtils;
import app.nordazo.AdCacheSettings;
import app.ads3.AdEventReporter;
import core.Global;

import java.util.HashMap;

/**
 * ad_sdk 配置
 */
public final class AdSdkInitializer {
    public static String adAppId; // AppId
    public static String adAppKey;   // AppKey
    public static String adChannelId; // 渠道ID
    public static String adSecret; // 密钥


    // 初始化ad_sdk
    public static void initAdSdk() {
        Logger.ad("ad_log", "init ad_sdk " + adAppKey + " " + adAppId + " " + adChannelId);
        // The screen width in dp is used below as both priority and showCount.
        int width = AppUtils.getScreenWidthDp(CoroutineUtils.appInstance);
        Logger.debug("fzp", "screenWidth: " + width);

        AdManager adManager = AdManager.ManagerInstanceHolder.INSTANCE;
        AppUtils.getScreenWidthDp(CoroutineUtils.appInstance);
        AppInfo appInfo = Global.appInfo;
        AdSettings adConfig = new AdSettings();
        adConfig.appKey = appInfo.appId;
        adConfig.adAppId = adAppId;
        adConfig.adChannelId = adChannelId;
        adConfig.adAppKey = adAppKey;
        adConfig.ttData = null;
        adConfig.enabled = true;
        // Debug and logging are turned on only when the device brand equals the literal compared
        // here.
        adConfig.debug = "ruirui".equals(Global.deviceInfo.brand);
        adConfig.logEnabled = "ruirui".equals(Global.deviceInfo.brand);
        adConfig.listener = null;
        adConfig.imageLoader = null;
        adConfig.priority = width;
        adConfig.showCount = width;
        adConfig.adSecret = adSecret;
        adConfig.eventListener = null;
        adConfig.showNotify = true;
        adConfig.customController = null;
        adConfig.useTextureView = false;
        adConfig.personalized = false;
        // The settings are placed on the manager singleton before the hub, cache and SDK
        // initialization below.
        adManager.adConfig = adConfig;


        Logger.ad("sdk", "ad sdk config");
        // 设置后台全局参数
        RequestConfig controller = adConfig.listener;
        // The global request token, params, headers and debug flag are copied only when a listener
        // is set. With the listener left null above, they keep whatever values they held before.
        if (controller != null) {
            RequestSettings.token = controller.getToken();
            RequestSettings.params = controller.getParams();
            RequestSettings.headers = controller.getHeaders();
            RequestSettings.debug = controller.isDebug();
        }
        AdLoaderHub.Holder.INSTANCE.init();
        AdEventReporter.INSTANCE.initCache();
        // The SDKs are initialized by code in the order 4, 3, 2, 1.
        adManager.initSdk(4);
        adManager.initSdk(3);
        adManager.initSdk(2);
        adManager.initSdk(1);
        HashMap<String, String> adInfos = new HashMap<>(8);
        adInfos.put("splash", "YOUR_SPLASH_SLOT_ID");
        adInfos.put("reward_video", "YOUR_REWARD_VIDEO_SLOT_ID");
        adInfos.put("feed", "YOUR_FEED_SLOT_ID");
        adInfos.put("small_feed", "YOUR_SMALL_FEED_SLOT_ID");
        adInfos.put("full_screen_video_ad", "");
        adInfos.put("interstitial", "YOUR_INTERSTITIAL_SLOT_ID");
        adInfos.put("full_screen_interstitial", "YOUR_FULL_SCREEN_INTERSTITIAL_SLOT_ID");
        HashMap<String, Integer> cacheCountMap = new HashMap<>(4);
        cacheCountMap.put("680", 3);
        cacheCountMap.put("679", 4);
        cacheCountMap.put("678", 2);
        cacheCountMap.put("pangle", 1);
        // The slot and cache-count maps are installed only the first time. Once
        // AdCacheSettings.enabled is true, later calls leave them unchanged.
        if (!AdCacheSettings.enabled) {
            AdCacheSettings.adIds = adInfos;
            AdCacheSettings.cacheLimits = cacheCountMap;
            AdCacheSettings.enabled = true;
        }
    }



    public static boolean loadConfig() {
        // When all four literals are non-empty, the fields are set and false is returned. True is
        // returned only if a literal is empty, and then the fields are left untouched.
        if (!TextUtils.isEmpty("YOUR_AD_APP_ID") && !TextUtils.isEmpty("YOUR_AD_APP_KEY")
                && !TextUtils.isEmpty("YOUR_AD_CHANNEL_ID") && !TextUtils.isEmpty("YOUR_AD_SECRET")) {
            adAppId = "YOUR_AD_APP_ID";
            adChannelId = "YOUR_AD_CHANNEL_ID";
            adAppKey = "YOUR_AD_APP_KEY";
            adSecret = "YOUR_AD_SECRET";
            return false;
        }
        return true;
    }

    public static boolean isConfigReady() {
        // True only when the id, key and channel are all non-empty; the secret is not checked.
        return !(TextUtils.isEmpty(adAppId) || TextUtils.isEmpty(adAppKey) ||
                TextUtils.isEmpty(adChannelId));
    }
}
