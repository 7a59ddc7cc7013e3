package bridge;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Listener an AdBridgeLoader attaches to a reward video ad it shows.
 */
public final class RewardVideoAdListener extends LoaderAdListener {

    public RewardVideoAdListener(AdBridgeLoader loader) {
        super(loader);
    }
}
