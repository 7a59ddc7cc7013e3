package app.nordazo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import adcore.AdConfigCenter;

import java.util.HashMap;
import java.util.Map;

public final class AdCacheSettings {
   public static boolean enabled = false;
   public static Map<String, String> adIds = new HashMap();
   public static Map<String, Integer> cacheLimits = new HashMap();

   /**
    * Caching needs both the local flag and the AdManager config flag; a null config counts as
    * disabled.
    */
   public static boolean isCacheEnabled() {
      return enabled && AdConfigCenter.Holder.INSTANCE.adConfig != null && AdConfigCenter.Holder.INSTANCE.adConfig.cacheEnabled;
   }

   /**
    * The SDK type of a GroMore network name (cacheLimits maps names to types); -1 for a null or
    * empty name, or one not listed.
    */
   public static int getSdkType(String adType) {
      if (TextUtils.isEmpty(adType)) {
         return -1;
      } else {
         Integer limit = cacheLimits.get(adType);
         return limit == null ? -1 : limit;
      }
   }

   @Nullable
   public static String getAdId(String adType) {
      return adIds.get(adType);
   }
}
