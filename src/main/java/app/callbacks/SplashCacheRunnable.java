/*
 * A shared, stateless task that asks the ad cache to preload a splash ad under splash_cache_ad,
 * the same key SplashCacheAdListener stores into.
 */
package app.callbacks;

import com.galneto.cleaner.SplashActivity;
import com.talrobex.ad.cache.AdCacheManager;

public final class SplashCacheRunnable implements Runnable {
    public static final SplashCacheRunnable instance = new SplashCacheRunnable();

    @Override
    public final void run() {
        int i = SplashActivity.INITIAL_INDEX;
        AdCacheManager.Holder.INSTANCE.preload("splash_cache_ad", "splash");
    }
}
