/*
 * Preloads ads into the shared ad cache, and can also load one interstitial while the caller
 * waits. preloadAd first checks the config and the cache state, then turns the ad type into a
 * loader kind. It builds an AdLoadParam with the ID configured in AdCacheSettings and passes it to
 * a new AdSdkManager together with cacheCallback, which stores each ready ad in AdCacheManager.
 * loadAdSync instead joins a one-slot array and a CountDownLatch through BlockingAdCallbackA, then
 * blocks until the SDK answers.
 */
package app.nordazo;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.callback.AdListener;

import logging.Logger;

import java.util.concurrent.CountDownLatch;

import ad.adapter.AdSdkManager;

import ads.adapter.AdLoadParam;

import admodel.AdData;
import adcore.AdConfigCenter;

import com.talrobex.ad.cache.AdCacheManager;

public final class AdPreloader {
   /**
    * One listener is shared by every preload. It stores ready ads and drops load errors, so a
    * failed preload leaves nothing cached for that type.
    */
   public static final AdListener cacheCallback = new AdListener() {
      @Override
      public final void onAdReady(@NonNull AdData data) {
         // The ad is marked as not yet used before caching. It is then stored under the gromore
         // network key and its own ad type.
         data.used = false;
         AdCacheManager.Holder.INSTANCE.putCache("gromore", data, data.adType, true);
      }

      @Override
      public final void onEventError(int code, @NonNull String message) {
      }
   };

   /**
    * Loading runs when force is true or the loaded config has preloading on. A null config without
    * force does nothing.
    */
   public static void preloadAd(String source, String adType, Context context, boolean force) {
      if (force || AdConfigCenter.Holder.INSTANCE.adConfig != null && AdConfigCenter.Holder.INSTANCE.adConfig.preloadEnabled) {
         int loaderKind = 1;
         // Splash uses its own cache time and every other type uses the general one. In either
         // case, a time of zero or less, or an existing cache entry for the type, skips loading.
         boolean shouldCache = "splash".equals(adType) ? AdConfigCenter.Holder.INSTANCE.getSplashCacheTime() > 0L && !AdCacheManager.Holder.INSTANCE.hasCache(adType) : AdConfigCenter.Holder.INSTANCE.getCacheTime() > 0L && !AdCacheManager.Holder.INSTANCE.hasCache(adType);
         if (shouldCache) {
            String adId;
            if (!AdConfigCenter.Holder.INSTANCE.isSdkReady()) {
               // While the SDK is not ready, the request goes to the cache manager as a pending
               // task instead of being loaded now.
               AdCacheManager.Holder.INSTANCE.addPendingTask(source, adType);
            } else {
               Logger.debug("ad_cache", "gromore " + source + ", 开始缓存: " + adType);
               String storedId;
               String fallbackId;
               // maps the ad type to the loader used for caching it
               switch(adType) {
               case "splash":
                  loaderKind = 0;
                  break;
               // full_screen_interstitial keeps the starting loaderKind of 1, so it shares the
               // interstitial loader with interstitial. Unknown types get -1, match no case below
               // and load nothing.
               case "full_screen_interstitial":
                  break;
               case "full_screen_video_ad":
                  loaderKind = 2;
                  break;
               case "feed":
                  loaderKind = 3;
                  break;
               case "interstitial":
                  loaderKind = 4;
                  break;
               case "small_feed":
                  loaderKind = 5;
                  break;
               case "reward_video":
                  loaderKind = 6;
                  break;
               default:
                  loaderKind = -1;
               }

               AdLoadParam param;
               switch(loaderKind) {
               case 0:
                  // A missing or empty configured ID becomes an empty string. For example, with no
                  // splash entry in adIds, the load uses ad ID "".
                  storedId = AdCacheSettings.getAdId("splash");
                  adId = "";
                  if (!TextUtils.isEmpty(storedId)) {
                     adId = AdCacheSettings.getAdId("splash");
                  }

                  param = new AdLoadParam(context, 100, "splash", "", "", adId, false);
                  param.source = source;
                  (new AdSdkManager()).loadSplashAd(param, cacheCallback);
                  break;
               case 1:
               case 4:
                  // Only a null ID is replaced here, so an empty stored ID passes through
                  // unchanged. The caller's adType is kept rather than a fixed type name.
                  fallbackId = AdCacheSettings.getAdId(adType);
                  adId = fallbackId;
                  if (fallbackId == null) {
                     adId = "";
                  }

                  param = new AdLoadParam(context, 100, adType, "", "", adId, false);
                  param.source = source;
                  (new AdSdkManager()).loadInterstitialAd(param, cacheCallback);
                  break;
               case 2:
                  storedId = AdCacheSettings.getAdId("full_screen_video_ad");
                  adId = "";
                  if (!TextUtils.isEmpty(storedId)) {
                     adId = AdCacheSettings.getAdId("full_screen_video_ad");
                  }

                  param = new AdLoadParam(context, 100, "full_screen_video_ad", "", "", adId, false);
                  param.source = source;
                  (new AdSdkManager()).loadFullScreenVideoAd(param, cacheCallback);
                  break;
               case 3:
                  storedId = AdCacheSettings.getAdId("feed");
                  adId = "";
                  if (!TextUtils.isEmpty(storedId)) {
                     adId = AdCacheSettings.getAdId("feed");
                  }

                  param = new AdLoadParam(context, 100, "feed", "", "", adId, false);
                  param.source = source;
                  (new AdSdkManager()).loadFeedAd(param, cacheCallback);
                  break;
               case 5:
                  storedId = AdCacheSettings.getAdId("small_feed");
                  adId = "";
                  if (!TextUtils.isEmpty(storedId)) {
                     adId = AdCacheSettings.getAdId("small_feed");
                  }

                  // Small feed uses the same feed loader but its own type name, so its ad is
                  // cached under small_feed.
                  param = new AdLoadParam(context, 100, "small_feed", "", "", adId, false);
                  param.source = source;
                  (new AdSdkManager()).loadFeedAd(param, cacheCallback);
                  break;
               case 6:
                  adId = AdCacheSettings.getAdId("reward_video");
                  fallbackId = "";
                  if (!TextUtils.isEmpty(adId)) {
                     fallbackId = AdCacheSettings.getAdId("reward_video");
                  }

                  param = new AdLoadParam(context, 100, "reward_video", "", "", fallbackId, false);
                  param.source = source;
                  (new AdSdkManager()).loadRewardVideoAd(param, cacheCallback);
               }
            }
         }
      }

   }

   @Nullable
   public static AdData loadAdSync(String source, Context context, String adType, String extra, String placement) {
      // A type with no configured ID, or an empty one, returns null without calling the SDK.
      String adId = AdCacheSettings.getAdId(adType);
      if (adId != null) {
         if (adId.isEmpty()) {
            return null;
         } else {
            AdLoadParam param = new AdLoadParam(context, 100, adType, placement, "", adId, false);
            param.source = source;
            // Unlike a preload, this request carries the caller's placement, and extra is passed
            // as the remark.
            param.remark = extra;
            AdData[] result = new AdData[]{null};
            // The latch counts a single SDK answer. On success the callback writes the ad into
            // slot 0 before counting down.
            CountDownLatch latch = new CountDownLatch(1);
            (new AdSdkManager()).loadInterstitialAd(param, new BlockingAdCallbackA(result, latch));

            try {
               // Blocks the calling thread, with no timeout, until onAdReady or onEventError
               // counts down.
               latch.await();
            } catch (InterruptedException e) {
               // On interruption the interrupt flag is set again, and whatever slot 0 holds is
               // returned, which may be null.
               Thread.currentThread().interrupt();
            }

            // Null here means the load reported an error or the wait was interrupted first.
            return result[0];
         }
      } else {
         return null;
      }
   }
}
