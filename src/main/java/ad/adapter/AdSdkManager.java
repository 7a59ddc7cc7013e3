/*
 * Routes ad load requests to a per-SDK loader and starts the third-party ad SDKs. loadAd picks a
 * load method from the request's adType string. Each load method first asks the AdManager
 * singleton to initSdk for the request's sdkType, then calls the matching method on the loader
 * from getAdProvider. getAdProvider builds loaders lazily and caches them in a static map. The
 * init methods pass CoroutineUtils.appInstance as the context, and the Ks and TT setups plug in
 * this package's custom controllers and init listeners.
 */
package ad.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ak.torch.shell.TorchAd;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.comm.managers.GDTAdSdk;

import ads.adapter.AdLoadParam;
import ads.adapter.AdLoader;
import ads.adapter.BaiduAdLoader;
import ads.adapter.ExtraAdLoader;
import ads.adapter.GdtAdLoader;
import ads.adapter.KsAdLoader;
import ads.adapter.PangleAdLoader;
import ads2.AdSettings;
import app.ad.callback.AdListener;
import app.ads2.AdManager;
import app.common.CoroutineUtils;
import logging.Logger;

import java.util.concurrent.ConcurrentHashMap;

public final class AdSdkManager {

    /**
     * Loaders keyed by sdkType. The map is static, so every AdSdkManager instance reads and fills
     * the same entries.
     */
    public static final ConcurrentHashMap<Integer, AdLoader> adProviders = new ConcurrentHashMap<>();

    /**
     * Returns the cached loader for sdkType, or builds one, stores it and returns it. It never
     * returns null, because an unknown type throws instead. Keys 1 and 100 each get their own
     * PangleAdLoader instance.
     */
    @Nullable
    public AdLoader getAdProvider(int sdkType) {
        if (adProviders.get(sdkType) != null) {
            return adProviders.get(sdkType);
        }
        AdLoader loader;
        switch (sdkType) {
            // 广点通
            case 2:
                loader = new GdtAdLoader();
                break;
            // 穿山甲
            case 1:
                loader = new PangleAdLoader();
                break;
            // 百度
            case 3:
                loader = new BaiduAdLoader();
                break;
            // 快手
            case 4:
                loader = new KsAdLoader();
                break;
            // GroMore
            case 100:
                loader = new PangleAdLoader();
                break;
            case 5:
                loader = new ExtraAdLoader();
                break;
            default:
                // Any sdkType other than 1 to 5 or 100 ends here. The load methods do not catch
                // this, so an unknown sdkType leaves loadAd as an exception, after initSdk has
                // already been called.
                throw new IllegalArgumentException("unknown sdk: " + sdkType);
        }
        adProviders.put(sdkType, loader);
        return loader;
    }

    @NonNull
    public AdSdk createNoOpSdk() {
        return new NoOpAdSdk();
    }

    public void initGdt(String appId) {
        GDTAdSdk.init(CoroutineUtils.appInstance, appId);
    }

    public void initBaidu(String appId, String appName) {
        // Both permission switches are set before the config is built and init is called.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        new BDAdConfig.Builder()
                .setAppName(appName)
                .setAppsid(appId)
                .build(CoroutineUtils.appInstance)
                .init();
    }

    public void initTorch(String appKey, boolean debug, boolean grayscale) {
        TorchAd.initSdk(CoroutineUtils.appInstance, appKey, debug, grayscale);
    }

    /**
     * Uses the Ks app id, with ads.getAppId() as the app name. KsCustomControllerImpl answers
     * permission queries and KsInitListener only logs the result.
     */
    public SdkConfig createKsConfig(AdSettings ads) {
        return new SdkConfig.Builder()
                .appId(ads.getKsAppId())
                .appName(ads.getAppId())
                .showNotification(ads.showNotify)
                .debug(ads.debug)
                .customController(new KsCustomControllerImpl())
                .setInitCallback(new KsInitListener())
                .build();
    }

    /**
     * Returns what KsAdSDK.init reports. Any exception from building the config or from init is
     * swallowed and returned as false.
     */
    public boolean initKs(AdSettings ads) {
        try {
            return KsAdSDK.init(CoroutineUtils.appInstance, createKsConfig(ads));
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * 初始化穿山甲SDK（启用聚合）
     */
    public void initTt(AdSettings ads, AdManager.CallbackMethods callbacks) {
        // One TT init with mediation enabled serves both sdkType 1 and 100. TtInitCallback marks
        // both as initialised on success.
        Logger.log("ad_log", "init tt " + TTAdSdk.getAdManager().getSDKVersion());
        TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                .debug(ads.debug)
                .appId(ads.getTtAppId())
                .appName(ads.getAppId())
                .titleBarTheme(0)
                .allowShowNotify(ads.showNotify)
                .directDownloadNetworkType(4)
                .data(ads.ttData)
                .useMediation(true)
                .customController(new TtCustomControllerImpl())
                .build();
        // init returns before the SDK is ready. Readiness is recorded later, when TtInitCallback
        // sets initFlags on the AdManager behind callbacks.
        TTAdSdk.InitCallback initCallback = new TtInitCallback(callbacks);
        TTAdSdk.init(CoroutineUtils.appInstance, ttAdConfig, initCallback);
    }

    /**
     * Gives the SDK's full-screen activity class name. For 2, the two names are joined with no
     * separator. Any other type, including 100, gives an empty string.
     */
    public String getActivityName(int sdkType) {
        switch (sdkType) {
            case 1:
                return Stub_Standard_Portrait_Activity.class.getName();
            case 2:
                return PortraitADActivity.class.getName() + RewardvideoPortraitADActivity.class.getName();
            case 4:
                return KsRewardVideoActivity.class.getName();
            default:
                return "";
        }
    }

    /**
     * "feed" and "small_feed" share the native express path, and both interstitial kinds share
     * loadInterstitialAd. A null adType throws NullPointerException from the string switch.
     */
    public void loadAd(AdLoadParam loadParam, AdListener listener) {
        String adType = loadParam.adType;
        switch (adType) {
            case "splash":
                loadSplashAd(loadParam, listener);
                break;
            case "reward_video":
                loadRewardVideoAd(loadParam, listener);
                break;
            case "feed":
            case "small_feed":
                loadFeedAd(loadParam, listener);
                break;
            case "full_screen_video_ad":
                loadFullScreenVideoAd(loadParam, listener);
                break;
            case "interstitial":
            case "full_screen_interstitial":
                loadInterstitialAd(loadParam, listener);
                break;
            case "stream":
                loadStreamAd(loadParam, listener);
                break;
            default:
                // An unmatched type is reported to the listener with code -12345 instead of being
                // thrown, and no SDK is initialised.
                listener.onEventError(-12345, "未知的广告类型: " + loadParam.adType);
                break;
        }
    }

    public void loadSplashAd(AdLoadParam loadParam, AdListener listener) {
        // initSdk runs before the loader is fetched, so the SDK is set up before any loader call.
        // Every load method below keeps this order.
        AdManager manager = AdManager.ManagerInstanceHolder.INSTANCE;
        manager.initSdk(loadParam.sdkType);
        getAdProvider(loadParam.sdkType).loadSplash(loadParam, listener);
    }

    public void loadInterstitialAd(AdLoadParam loadParam, AdListener listener) {
        AdManager manager = AdManager.ManagerInstanceHolder.INSTANCE;
        manager.initSdk(loadParam.sdkType);
        getAdProvider(loadParam.sdkType).loadInterstitial(loadParam, listener);
    }

    public void loadFullScreenVideoAd(AdLoadParam loadParam, AdListener listener) {
        AdManager manager = AdManager.ManagerInstanceHolder.INSTANCE;
        manager.initSdk(loadParam.sdkType);
        getAdProvider(loadParam.sdkType).loadFullScreenVideo(loadParam, listener);
    }

    public void loadRewardVideoAd(AdLoadParam loadParam, AdListener listener) {
        AdManager manager = AdManager.ManagerInstanceHolder.INSTANCE;
        manager.initSdk(loadParam.sdkType);
        getAdProvider(loadParam.sdkType).loadRewardVideo(loadParam, listener);
    }

    public void loadFeedAd(AdLoadParam loadParam, AdListener listener) {
        AdManager manager = AdManager.ManagerInstanceHolder.INSTANCE;
        manager.initSdk(loadParam.sdkType);
        getAdProvider(loadParam.sdkType).loadNativeExpress(loadParam, listener);
    }

    public void loadStreamAd(AdLoadParam loadParam, AdListener listener) {
        AdManager manager = AdManager.ManagerInstanceHolder.INSTANCE;
        manager.initSdk(loadParam.sdkType);
        // "stream" requests go to the loader's loadUnsupported rather than to an ad-specific load.
        getAdProvider(loadParam.sdkType).loadUnsupported(loadParam, listener);
    }

    /**
     * Empty AdSdk returned by createNoOpSdk. It declares no members of its own.
     */
    public static final class NoOpAdSdk implements AdSdk {
    }
}
