package bridge;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Listener an AdBridgeLoader attaches to a splash ad it shows.
 */
public final class SplashAdListener extends LoaderAdListener {

    public SplashAdListener(AdBridgeLoader loader) {
        super(loader);
    }
}
