/*
 * Singleton that holds the AdSettings and initializes each ad SDK type, recording types in
 * initFlags so they are set up once. It forwards user parameters, listeners and events to the
 * current AdController, which starts as AdController.NO_OP. Its static helpers record a shown ad
 * (cache removal, event post, stored cpm and counters) and report load results. adConfig must be
 * assigned before initSdk or getAdId can do anything.
 */
package app.ads2;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adstat.AdStatManager;
import cpm.CpmTracker;

import admodel.AdData;
import com.talrobex.ad.cache.AdCacheManager;

import prefs.PrefStore;
import logging.Logger;
import task.EventBus;
import events.AdShownEvent;
import ads.AdHelper;
import app.ads3.AdEventReporter;
import ads.adapter.AdLoadParam;
import ad.adapter.AdSdkManager;
import ad.adapter.AdSdk;
import ads2.AdSettings;
import app.ad.stat.AdStatEvent;
import app.common.CoroutineUtils;
import app.util2.AppUtils;

public final class AdManager {

    /**
     * Keyed by SDK type; types 2, 3, 4 and 5 are marked right after their init call, while types 1
     * and 100 are not marked in this method.
     */
    public final ConcurrentHashMap<Integer, Boolean> initFlags = new ConcurrentHashMap<>();
    public AdSettings adConfig;
    public AdController callbacks = AdController.NO_OP;
    public String adId;
    public SdkListener sdkListener = SdkListener.NO_OP_SDK_LISTENER;

    /*
     * initialization
     * */

    public void initSdk(int sdkType) {
        if (sdkListener != null) {
            sdkListener = sdkListener;
        }
        // Without settings nothing is initialized or marked, so a later call can still succeed.
        if (adConfig == null) {
            Logger.info("ad_log", "ad_sdk config null");
            return;
        }
        Boolean sdkInit = initFlags.get(sdkType);
        if (sdkInit != null && sdkInit) {
            return;
        }
        switch (sdkType) {
            // Types 1 and 100 share one setup, run on a background thread and only when a tt app
            // id is set; ManagerCallback carries this manager to that setup.
            case 1:
            case 100: {
                if (!TextUtils.isEmpty(adConfig.getTtAppId())) {
                    EventBus.postBackground(() -> {
                        AdSdkManager sdkManager = new AdSdkManager();
                        sdkManager.initTt(adConfig, new ManagerCallback(this));
                    });
                }
                break;
            }
            // Type 3 has no empty-id check and is marked as done right after the call.
            case 3: {
                AdSdkManager sdkManager = new AdSdkManager();
                sdkManager.initBaidu(adConfig.getBaiduAppId(), adConfig.getAppId());
                initFlags.put(3, true);
                break;
            }
            case 2: {
                if (TextUtils.isEmpty(adConfig.getGdtAppId())) {
                    return;
                }
                AdSdkManager sdkManager = new AdSdkManager();
                sdkManager.initGdt(adConfig.getGdtAppId());
                initFlags.put(2, true);
                break;
            }
            case 4: {
                if (TextUtils.isEmpty(adConfig.getKsAppId())) {
                    return;
                }
                long initBefore = System.currentTimeMillis();
                Logger.debug("ad_log", "init ks sdk" + initBefore);
                AdSdkManager sdkManager = new AdSdkManager();
                sdkManager.initKs(adConfig);
                initFlags.put(4, true);
                break;
            }
            // The torch app key is kept in adId, which getAdId returns.
            case 5: {
                if (TextUtils.isEmpty(adConfig.getTorchAppKey())) {
                    return;
                }
                adId = adConfig.getTorchAppKey();
                initFlags.put(5, true);
                AdSdkManager sdkManager = new AdSdkManager();
                sdkManager.initTorch(adId, adConfig.isEnabled(), adConfig.isClosable());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Without settings this returns the screen width in dp. With settings, "small_feed" maps to
     * the show count and every other name to the priority.
     */
    public int getAdLimit(String func) {
        if (adConfig == null) {
            return AppUtils.getScreenWidthDp(CoroutineUtils.appInstance);
        }
        if ("small_feed".equals(func)) {
            return adConfig.getShowCount();
        } else {
            return adConfig.getPriority();
        }
    }

    /**
     * Triggers type-5 setup first; the result stays null when settings are missing or the torch
     * key is empty.
     */
    public String getAdId() {
        initSdk(5);
        return adId;
    }

    /**
     * Both arguments are the same literal, so this returns true.
     */
    public boolean isFeatureEnabled() {
        return TextUtils.equals("enable", "enable");
    }

    public interface CallbackMethods {}

    public static final class ManagerInstanceHolder {

        public static final AdManager INSTANCE = new AdManager();
    }

    public AdSdk getAdLoader() {
        return new AdSdkManager().createNoOpSdk();
    }

    /**
     * True until type 4 has been marked in initFlags.
     */
    public boolean isSdkNotInitialized() {
        return initFlags.get(4) == null;
    }

    public void setUserParam(String key, String value) {
        callbacks.setCustomParam(key, value);
    }

    public void setAdListener(AdStatEvent listener) {
        callbacks.setListener(listener);
    }

    public void reportAdEvent(String action, String resultType, Map<String, String> extInfo) {
        callbacks.reportEvent(action, resultType, extInfo);
    }

    /**
     * For sdkType 100 the cached ad for the position is kept; every other type removes it. Then it
     * posts AdShownEvent, stores the cpm per position, records stats and the cpm, and bumps the
     * total show counter. For example, a stored total of 5 becomes 6, and when cpm is 0 the
     * zero-cpm counter also goes up by one.
     */
    public static void reportShown(AdData data) {
        if (data.sdkType != 100) {
            AdCacheManager.Holder.INSTANCE.removeAd(data.adPos);
        }

        EventBus.post(new AdShownEvent(data));

        //记录该广告位最近一次展示的cpm
        AdCacheManager manager = AdCacheManager.Holder.INSTANCE;
        String position = data.adPos;
        int cpm = data.cpm;

        PrefStore.putInt("sharepref_key_last_cpm_" + position, cpm, "ad_configs_file");

        //记录广告展示
        AdStatManager.Holder.INSTANCE.recordShow(data);

        //插入一条cpm记录
        CpmTracker.getInstance().recordCpm(data.adPos, data.cpm);

        //全部展示次数+1
        int totalDayShowCount = PrefStore.getInt("sp_key_show_all_ad_time", 0, null);
        totalDayShowCount = totalDayShowCount + 1;
        PrefStore.putInt("sp_key_show_all_ad_time", totalDayShowCount, null);
        Logger.debug("ad_cache", "增加总广告show次数,目前是:"  + totalDayShowCount + "次");

        //cpm=0的广告展示次数+1
        if (data.cpm == 0) {
            int zeroCpmShowCount = PrefStore.getInt("sp_key_show_zero_cpm_ad_time", 0, null);
            zeroCpmShowCount = zeroCpmShowCount + 1;
            PrefStore.putInt("sp_key_show_zero_cpm_ad_time", zeroCpmShowCount, null);
            Logger.debug("ad_cache", "增加cpm=0 show次数,目前是:"  + zeroCpmShowCount + "次");
        }
    }

    /**
     * A load failure is reported only when the parameters allow fallback; otherwise nothing
     * happens.
     */
    public static void loadOrSkip(AdLoadParam param, int errorCode) {
        if (!param.isFallbackAllowed()) return;
        AdHelper.reportLoadFail(param, errorCode);
    }

    /**
     * With fallback, a loaded event with the cached flag and extra info is reported. Without it,
     * the returned cpm is the ad's own cpm for bidding requests and the requested cpm otherwise;
     * for example, bidding with data.cpm 120 reports 120.
     */
    public static void dispatchAd(AdLoadParam param, AdData data) {
        if (param.isFallbackAllowed()) {
            AdEventReporter reporter = AdEventReporter.INSTANCE;
            reporter.reportAdLoaded(data, param.isCached(), param.getExtInfo());
            return;
        }
        boolean proxy = param.isBidding();
        AdHelper.reportReturn(param, proxy ? data.cpm : param.getCpm());
    }
}
