package bridge;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Listener an AdBridgeLoader attaches to a full-screen video ad it shows.
 */
public final class FullScreenVideoAdListener extends LoaderAdListener {

    public FullScreenVideoAdListener(AdBridgeLoader loader) {
        super(loader);
    }
}
