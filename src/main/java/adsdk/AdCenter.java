package adsdk;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.ad.cache.AdCacheManager;

/** Ad work the splash starts for later launches. */
public final class AdCenter {

    /** Preloads a splash ad into the cache when the splash position has ads; true when started. */
    public boolean preloadSplash() {
        if (!AdBridgeLoader.hasAvailableAd("app_start_splash")) {
            return false;
        }
        AdCacheManager.Holder.INSTANCE.preload("app_start_splash", "splash");
        return true;
    }

    public static final class Holder {
        public static final AdCenter INSTANCE = new AdCenter();
    }
}
