/*
 * Implements the ad controller callbacks for the app. It builds analytics keys for ad clicks and
 * impressions and gates SDK work on the privacy-accepted flag. It supplies per-type lists of sdk
 * code ids, plus a lazily built map from ad position ids to the ad types each position may use. It
 * also forwards statistics events to the Analytics singleton. Click and show callbacks write their
 * key into the one shared "hierarchy" analytics param through setCustomParam, so the most recent
 * callback's key is what stays set. getAdCache fills a static map once and returns that same map
 * on every later call.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.ads2.AdController;
import admodel.AdData;
import admodel.NativeResponse;
import ads2.AdPosConfig;
import ads2.AdTypeConfig;
import app.nordazo.AdCacheSettings;
import app.ad.stat.AdStatEvent;
import ads.AdHelper;

import analytics.ValueCache;

import app.common.CoroutineUtils;

import com.galneto.cleaner.application.ClearApplication;

import app.callbacks.CloseResultDialog;

import install.RepeatInstallManager;


import logging.Logger;

import modules.ModuleRegistry;

import prefs.PrefStore;

import app.relaunch.LaunchAppManager;

import stats.Analytics;

import rewardsecond.CloseRewardSecondModule;

import lifecycle.ActivityTracker;

import vip.VipEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AdAdapter implements AdController {
    @Override
    public String getAdTag() {
        // Both conditions must hold: the static enabled switch and isVip(). In every other case
        // the tag is null, not an empty string.
        VipEnvironment vip = VipEnvironment.INSTANCE;
        return VipEnvironment.enabled && vip.isVip() ? "vip" : null;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The app context is no activity, so the launch always needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CoroutineUtils.appInstance.startActivity(intent);
    }

    @Override
    public void onAdClosed(AdData ad) {
        // Only native responses can trigger the close dialog; other ad kinds close without one.
        if (ad instanceof NativeResponse) {
            VipEnvironment vip = VipEnvironment.INSTANCE;
            // The static enabled switch is checked first, so shouldShowCloseDialog is not
            // consulted while the vip environment is off.
            if (VipEnvironment.enabled && vip.shouldShowCloseDialog()) {
                Activity activity = ActivityTracker.getTopActivity();
                new CloseResultDialog(activity);
                Activity topActivity = ActivityTracker.getTopActivity();
                // The dialog is attached to whatever activity ActivityTracker reports as top at
                // the moment the ad closes.
                new CloseResultDialog(topActivity).show();
            }
        }
    }

    @Override
    public void onAdClicked(AdData ad) {
        // Null ads and ads flagged ignoreStat leave the hierarchy param untouched.
        if (ad != null && !ad.ignoreStat) {
            String hierarchy;
            // sdkType 100 takes the "_gm" key and names the sdk through resolveSdkName, which also
            // receives adnName. All other sdk types use getSdkName with sdkType alone.
            if (ad.sdkType == 100) {
                hierarchy = String.format(Locale.getDefault(), "%s_%s_%d_click_gm", ad.adPos, AdHelper.resolveSdkName(ad.sdkType, ad.adnName), ad.level);
            } else if (ad.isBidding) {
                // Scenes 1, 2 and 3 share the "second" suffix, scene 4 gets "rewardsecond", and
                // any other scene gets the plain key.
                switch (ad.scene) {
                    case 1:
                    case 2:
                    case 3:
                        hierarchy = String.format(Locale.getDefault(), "%s_%s_%d_click_second_bidding", ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.level);
                        break;
                    case 4:
                        hierarchy = String.format(Locale.getDefault(), "%s_%s_%d_click_rewardsecond_bidding", ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.level);
                        break;
                    default:
                        hierarchy = String.format(Locale.getDefault(), "%s_%s_%d_click_bidding", ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.level);
                        break;
                }
            } else {
                switch (ad.scene) {
                    case 1:
                    case 2:
                    case 3:
                        hierarchy = String.format(Locale.getDefault(), "%s_%s_%s_%d_click_second", ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.codeId, ad.level);
                        break;
                    case 4:
                        hierarchy = String.format(Locale.getDefault(), "%s_%s_%s_%d_click_rewardsecond", ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.codeId, ad.level);
                        break;
                    default:
                        // Example: adPos "result_banner", sdk name "s", codeId "c1", level 2 and
                        // scene 0 give "result_banner_s_c1_2_click".
                        hierarchy = String.format(Locale.getDefault(), "%s_%s_%s_%d_click", ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.codeId, ad.level);
                        break;
                }
            }
            // Overwrites the shared "hierarchy" param, so a later show or click callback replaces
            // this value.
            setCustomParam("hierarchy", hierarchy);
        }
    }

    @Override
    public void onAdShowing(AdData ad) {
        if (ad != null && !ad.ignoreStat) {
            String hierarchy = null;
            // Same key scheme as onAdClicked, but the event part is "direct_show" or "cache_show"
            // depending on ad.direct.
            if (ad.sdkType == 100) {
                // Unlike onAdClicked, this branch first maps adnName to an sdk type through
                // AdCacheSettings.getSdkType and then names that type.
                hierarchy = String.format(Locale.getDefault(),
                        ad.direct ? "%s_%s_%d_direct_show_gm" : "%s_%s_%d_cache_show_gm",
                        ad.adPos, AdHelper.getSdkName(AdCacheSettings.getSdkType(ad.adnName)), ad.level);
            } else if (ad.isBidding) {
                switch (ad.scene) {
                    case 1:
                    case 2:
                    case 3:
                        hierarchy = String.format(Locale.getDefault(),
                                ad.direct ? "%s_%s_%d_direct_show_second_bidding" : "%s_%s_%d_cache_show_second_bidding",
                                ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.level);
                        break;
                    case 4:
                        hierarchy = String.format(Locale.getDefault(),
                                ad.direct ? "%s_%s_%d_direct_show_rewardsecond_bidding" : "%s_%s_%d_cache_show_rewardsecond_bidding",
                                ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.level);
                        break;
                    default:
                        hierarchy = String.format(Locale.getDefault(),
                                ad.direct ? "%s_%s_%d_direct_show_bidding" : "%s_%s_%d_cache_show_bidding",
                                ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.level);
                        break;
                }
            } else {
                switch (ad.scene) {
                    case 1:
                    case 2:
                    case 3:
                        hierarchy = String.format(Locale.getDefault(),
                                ad.direct ? "%s_%s_%s_%d_direct_show_second" : "%s_%s_%s_%d_cache_show_second",
                                ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.codeId, ad.level);
                        break;
                    case 4:
                        hierarchy = String.format(Locale.getDefault(),
                                ad.direct ? "%s_%s_%s_%d_direct_show_rewardsecond" : "%s_%s_%s_%d_cache_show_rewardsecond",
                                ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.codeId, ad.level);
                        break;
                    default:
                        // Example: direct true, adPos "scan_banner", sdk name "s", codeId "c9" and
                        // level 1 give "scan_banner_s_c9_1_direct_show". With direct false the key
                        // is "scan_banner_s_c9_1_cache_show".
                        hierarchy = String.format(Locale.getDefault(),
                                ad.direct ? "%s_%s_%s_%d_direct_show" : "%s_%s_%s_%d_cache_show",
                                ad.adPos, AdHelper.getSdkName(ad.sdkType), ad.codeId, ad.level);
                        break;
                }
            }
            setCustomParam("hierarchy", hierarchy);
        }
    }

    @Override
    public void setListener(final AdStatEvent listener) {
        // The listener must be non-null, because its type and action are read here. They become
        // the event's two base keys, and ReportWithConfig.fillParams later copies the listener's
        // params into the posted event.
        Analytics.getInstance().post(new ReportWithConfig(listener.getType(), listener.getAction(), listener));
    }

    @Override
    public boolean isAdAllowed(String adCodeSlotId) {
        // Only the exact id "lock_screen_banner" is allowed. TextUtils.equals returns false for a
        // null id rather than throwing.
        return TextUtils.equals("lock_screen_banner", adCodeSlotId);
    }

    @Override
    public void refresh() {

    }

    @Override
    public long getLastShowTime() {
        // Reads the long stored under "indtalled_time", passing -1 as the default. setDebug
        // measures its new-user shield from the same key.
        return PrefStore.getLong("indtalled_time", -1L, null);
    }

    @Override
    public void setDebug(boolean isDebug) {
        // The launch task runs only in debug mode with the launch manager enabled. It is handed to
        // the manager's own executor instead of being run inline here.
        if (isDebug) {
            LaunchAppManager launchManager = LaunchAppManager.Holder.INSTANCE;
            if (launchManager.enabled) {
                launchManager.executor.execute(launchManager.launchTask);
            }
        }
        // The repeat-install check below runs whether or not isDebug is set.
        RepeatInstallManager installManager = RepeatInstallManager.Holder.INSTANCE;
        // If "indtalled_time" was never stored, the -1 default makes the elapsed time larger than
        // the current clock, so the new-user shield check passes.
        long installedTime = PrefStore.getLong("indtalled_time", -1L, null);
        boolean canInstall = false;
        // The gates are tested in order: switch on, shield elapsed, installs left today, interval
        // since the last install elapsed. The first gate that fails logs its own debug message
        // under "app_repeat_install" and stops the chain.
        if (!installManager.enabled) {
            Logger.debug("app_repeat_install", "\u5f00\u5173\u6ca1\u6253\u5f00");
        } else if (System.currentTimeMillis() - installedTime < installManager.newUserShieldMillis) {
            Logger.debug("app_repeat_install", "\u8fd8\u5728\u65b0\u7528\u6237\u5c4f\u853d\u65f6\u95f4\u5185");
        } else if (installManager.remainingInstalls <= 0) {
            Logger.debug("app_repeat_install", "\u4eca\u65e5\u5b89\u88c5\u6b21\u6570\u7528\u5b8c\u4e86");
        } else if (System.currentTimeMillis() - installManager.lastInstallTime < installManager.intervalMillis) {
            Logger.debug("app_repeat_install", "\u8fd8\u5728\u95f4\u9694\u65f6\u95f4\u5185");
        } else {
            canInstall = true;
        }
        // schedule(true) is reached only when all four gates passed.
        if (canInstall) {
            installManager.schedule(true);
        }
    }

    @Override
    public boolean hasAd(String posId) {
        //通用列表
        return TextUtils.equals(posId, "general_banner_ad") ||
                TextUtils.equals(posId, "general_banner_ad_1") ||
                TextUtils.equals(posId, "general_pos_ad") ||
                TextUtils.equals(posId, "general_post_ad");
    }

    @Override
    public boolean isEnabled() {
        // The ads layer counts as enabled only once the privacy terms have been accepted.
        return ClearApplication.isPrivacyAccepted();
    }

    @Override
    public boolean isLoading() {
        // Returns the same privacy-accepted flag as isEnabled and isPermitted.
        return ClearApplication.isPrivacyAccepted();
    }

    @Override
    public void start() {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void release() {

    }

    @Override
    public boolean isPermitted() {
        // The SDKs may read device data only after the privacy terms are accepted.
        return ClearApplication.isPrivacyAccepted();
    }

    @Override
    public void reportClicked(boolean download) {
        // Clicks are counted per position by the loaders' hierarchy params.
    }

    @Override
    public void setCustomParam(String key, String val) {
        // onAdClicked and onAdShowing both route their hierarchy key through here into the
        // Analytics singleton.
        Analytics.getInstance().setParam(key, val);
    }

    @Override
    public void reportEvent(String mainKey, String subKey, Map<String, String> extras) {
        // extras may be null; ReportWithExtras.fillParams then adds nothing beyond the base
        // params.
        Analytics.getInstance().post(new ReportWithExtras(mainKey, subKey, extras));
    }

    @Override
    public List<AdTypeConfig> getAdItems(String type) {
        // A new list is built on every call, so callers may change it without affecting later
        // calls.
        ArrayList<AdTypeConfig> options = new ArrayList<>();
        // Null or empty types return the empty list. An unrecognized type also returns it, because
        // the switch has no default case.
        if (TextUtils.isEmpty(type)) {
            return options;
        }
        switch (type) {
            case "splash": {
                // Each entry pairs an sdk type number with a code id, and entries appear in the
                // order they are added.
                options.add(new AdTypeConfig(1, "YOUR_PROVIDER1_SPLASH_ID"));
                options.add(new AdTypeConfig(2, "YOUR_PROVIDER2_SPLASH_ID"));
                break;
            }
            case "small_feed": {
                options.add(new AdTypeConfig(1, "YOUR_PROVIDER1_SMALL_FEED_ID"));
                options.add(new AdTypeConfig(2, "YOUR_PROVIDER2_SMALL_FEED_ID"));
                options.add(new AdTypeConfig(4, "YOUR_PROVIDER4_SMALL_FEED_ID"));
                break;
            }
            case "reward_video": {
                options.add(new AdTypeConfig(1, "YOUR_PROVIDER1_REWARD_VIDEO_ID"));
                options.add(new AdTypeConfig(2, "YOUR_PROVIDER2_REWARD_VIDEO_ID"));
                options.add(new AdTypeConfig(4, "YOUR_PROVIDER4_REWARD_VIDEO_ID"));
                break;
            }
            case "interstitial": {
                options.add(new AdTypeConfig(1, "YOUR_PROVIDER1_INTERSTITIAL_ID"));
                options.add(new AdTypeConfig(2, "YOUR_PROVIDER2_INTERSTITIAL_ID"));
                options.add(new AdTypeConfig(4, "YOUR_PROVIDER4_INTERSTITIAL_ID"));
                break;
            }
            case "full_screen_interstitial": {
                options.add(new AdTypeConfig(1, "YOUR_PROVIDER1_FULL_SCREEN_INTERSTITIAL_ID"));
                options.add(new AdTypeConfig(2, "YOUR_PROVIDER2_FULL_SCREEN_INTERSTITIAL_ID"));
                // The sdk type 4 entry here reuses the code id string of the interstitial case.
                options.add(new AdTypeConfig(4, "YOUR_PROVIDER4_INTERSTITIAL_ID"));
                break;
            }
            case "full_screen_video_ad": {
                options.add(new AdTypeConfig(1, ""));
                options.add(new AdTypeConfig(4, "YOUR_PROVIDER4_FULL_SCREEN_VIDEO_ID"));
                break;
            }
            case "feed": {
                options.add(new AdTypeConfig(1, "YOUR_PROVIDER1_FEED_ID"));
                options.add(new AdTypeConfig(2, "YOUR_PROVIDER2_FEED_ID"));
                options.add(new AdTypeConfig(4, "YOUR_PROVIDER4_FEED_ID"));
                break;
            }
            case "stream": {
                options.add(new AdTypeConfig(1, ""));
                options.add(new AdTypeConfig(2, ""));
                break;
            }
        }
        return options;
    }

    @Override
    public Map<String, AdPosConfig> getAdCache() {
        // Once ValueCache.cache is set, it is returned as is. Changes to the position lists below
        // take effect only while the cache is still null.
        HashMap<String, AdPosConfig> map = ValueCache.cache;
        if (map == null) {
            ValueCache.cache = new HashMap<>(8);
            String[] bannerItems = {
                    "lock_screen_banner",
                    "result_banner",
                    "scan_banner",
                    "task_popup_banner",
                    "check_in_banner",
                    "complete_animate_page_banner",
                    "general_banner_ad",
                    "safe_scan_result_banner",
                    "danger_app_result_banner",
            };
            String[] smallBannerItems = {
                    "home_clean_banner",
                    "wifi_body_guard_banner",
                    "wifi_speed_up_banner",
                    "wifi_safety_check_banner",
                    "clean_clip_banner",
            };

            CloseRewardSecondModule module = ModuleRegistry.closeRewardSecondModule;
            // When the module is registered, the small banner list is rebuilt as base plus extras.
            // The merged length must equal the base length plus the extras length, or arraycopy
            // throws.
            if (module != null) {
                // appends the module's extra small banner positions (none)
                String[] extraItems = new String[0];
                String[] merged = new String[5];
                System.arraycopy(smallBannerItems, 0, merged, 0, 5);
                System.arraycopy(extraItems, 0, merged, 5, 0);
                smallBannerItems = merged;
            }

            String[] interItems = {
                    "trash_clean_result_back_ad",
                    "fast_trash_clean_result_back_ad",
                    "phone_boost_result_back_ad",
                    "cooling_result_back_ad",
                    "wx_clean_result_back_ad",
                    "qq_clean_result_back_ad",
                    "notification_clean_result_back_ad",
                    "repeat_file_result_back_ad",
                    "power_saving_result_back_ad",
                    "adware_uninstall_result_back_ad",
                    "apk_clean_result_back_ad",
                    "deep_clean_result_back_ad",
                    "trash_clean_complete_front_ad",
                    "cooling_complete_front_ad",
                    "phone_boost_complete_front_ad",
                    "wx_clean_complete_front_ad",
                    "notification_clean_complete_front_ad",
                    "qq_clean_complete_front_ad",
                    "repeat_file_clean_complete_front_ad",
                    "apk_clean_complete_front_ad",
                    "fast_clean_complete_front_ad",
                    "deep_clean_complete_front_ad",
                    "power_saving_complete_front_ad",
                    "trash_clean_complete_behind_ad",
                    "cooling_complete_behind_ad",
                    "phone_boost_complete_behind_ad",
                    "wx_clean_complete_behind_ad",
                    "notification_clean_complete_behind_ad",
                    "qq_clean_complete_behind_ad",
                    "repeat_file_clean_complete_behind_ad",
                    "apk_clean_complete_behind_ad",
                    "fast_clean_complete_behind_ad",
                    "deep_clean_complete_behind_ad",
                    "power_saving_complete_behind_ad",
                    "adware_uninstall_complete_behind_ad",
                    "adware_uninstall_complete_front_ad",
                    "general_post_ad",
                    "wifi_speed_up_chaping",
                    "wifi_body_guard_chaping",
                    "wifi_safety_check_chaping",
                    "safe_scan_ad",
                    "safe_scan_result_exit_ad",
                    "clean_clip_board_ad",
            };
            String[] secondScanItems = {
                    "virus_scan_ad",
            };
            String[] interHomeItems = {
                    "home_pop_chaping",
                    "exit_main_page_ad",
            };
            String[] rewardItems = {
                    "task_reward_video",
                    "check_in_reward_video",
                    "reward_unlock_vip",
                    "new_scan_result_video",
            };
            String[] splashItems = {
                    "app_start_splash",
            };

            // Each loop maps every id in its group to a fresh AdPosConfig. A later put for the
            // same id would replace an earlier one. Every type name used is one of the cases
            // getAdItems handles.
            for (String posId : bannerItems) {
                ArrayList<AdPosConfig.PosAdTypeConfig> adTypes = new ArrayList<>();
                adTypes.add(new AdPosConfig.PosAdTypeConfig("feed"));
                ValueCache.cache.put(posId, new AdPosConfig(adTypes));
            }
            for (String posId : smallBannerItems) {
                ArrayList<AdPosConfig.PosAdTypeConfig> adTypes = new ArrayList<>();
                adTypes.add(new AdPosConfig.PosAdTypeConfig("small_feed"));
                ValueCache.cache.put(posId, new AdPosConfig(adTypes));
            }
            // These positions list two types, with full_screen_video_ad before
            // full_screen_interstitial.
            for (String posId : interItems) {
                ArrayList<AdPosConfig.PosAdTypeConfig> adTypes = new ArrayList<>();
                adTypes.add(new AdPosConfig.PosAdTypeConfig("full_screen_video_ad"));
                adTypes.add(new AdPosConfig.PosAdTypeConfig("full_screen_interstitial"));
                ValueCache.cache.put(posId, new AdPosConfig(adTypes));
            }
            for (String posId : secondScanItems) {
                ArrayList<AdPosConfig.PosAdTypeConfig> adTypes = new ArrayList<>();
                adTypes.add(new AdPosConfig.PosAdTypeConfig("full_screen_interstitial"));
                ValueCache.cache.put(posId, new AdPosConfig(adTypes));
            }
            // Only these home positions use the plain "interstitial" type.
            for (String posId : interHomeItems) {
                ArrayList<AdPosConfig.PosAdTypeConfig> adTypes = new ArrayList<>();
                adTypes.add(new AdPosConfig.PosAdTypeConfig("interstitial"));
                ValueCache.cache.put(posId, new AdPosConfig(adTypes));
            }
            for (String posId : rewardItems) {
                ArrayList<AdPosConfig.PosAdTypeConfig> adTypes = new ArrayList<>();
                adTypes.add(new AdPosConfig.PosAdTypeConfig("reward_video"));
                ValueCache.cache.put(posId, new AdPosConfig(adTypes));
            }
            for (String posId : splashItems) {
                ArrayList<AdPosConfig.PosAdTypeConfig> adTypes = new ArrayList<>();
                adTypes.add(new AdPosConfig.PosAdTypeConfig("splash"));
                ValueCache.cache.put(posId, new AdPosConfig(adTypes));
            }
            // The local variable now points at the filled static map, so the caller receives the
            // shared instance rather than a copy.
            map = ValueCache.cache;
        }
        return map;
    }
}
