package bridge;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Listener an AdBridgeLoader attaches to a interstitial ad it shows.
 */
public final class InterstitialAdListener extends LoaderAdListener {

    public InterstitialAdListener(AdBridgeLoader loader) {
        super(loader);
    }
}
