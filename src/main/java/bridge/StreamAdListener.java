package bridge;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Listener an AdBridgeLoader attaches to a stream ad it shows.
 */
public final class StreamAdListener extends LoaderAdListener {

    public StreamAdListener(AdBridgeLoader loader) {
        super(loader);
    }
}
