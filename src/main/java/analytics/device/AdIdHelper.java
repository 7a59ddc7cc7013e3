/*
 * Returns the Google advertising ID, caching it in a volatile static with double-checked locking
 * so that once a non-empty value is held, later calls skip both the lock and the lookup. A fetched
 * ID is copied into the "google_aid" preference of the given config, and that stored copy is used
 * when the lookup fails or returns nothing.
 */
package analytics.device;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * 描述：获取Google广告ID
 */
public final class AdIdHelper {

    public static volatile String cachedGoogleAid;

    public static String getGoogleAdId(Context context, LocalAbConfig config) {
        if (TextUtils.isEmpty(cachedGoogleAid)) {
            synchronized (AdIdHelper.class) {
                // Checked again under the lock so that threads that were waiting behind the first
                // caller reuse its result instead of querying the client again.
                if (TextUtils.isEmpty(cachedGoogleAid)) {
                    String aid = null;
                    try {
                        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        aid = advertisingIdInfo != null ? advertisingIdInfo.getId() : null;
                    } catch (Throwable e) {
                        // 没有依赖库不时打印日志
                        if (!(e instanceof ClassNotFoundException) && !(e instanceof NoClassDefFoundError)) {
                            e.printStackTrace();
                        }
                    }
                    // An empty result leaves the cache empty, so the next call tries the lookup
                    // again.
                    if (TextUtils.isEmpty(aid)) {
                        aid = config.prefs.getString("google_aid", null);
                    } else if (!TextUtils.equals(config.prefs.getString("google_aid", null), aid)
                            && !TextUtils.isEmpty(aid) && context != null) {
                        config.prefs.edit().putString("google_aid", aid).apply();
                    }
                    cachedGoogleAid = aid;
                }
            }
        }
        return cachedGoogleAid;
    }
}
