package posttask;

import admodel.AdData;
import app.ad.callback.AdListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Main-thread task of AdBridgeLoader.postAdLoaded (index 2): a second ad goes to the loader's
 * second-ad callback.
 */
public final class LoaderAdTask implements Runnable {
    private final AdBridgeLoader loader;
    private final AdData adData;
    private final int index;

    public LoaderAdTask(AdBridgeLoader loader, AdData adData, int index) {
        this.loader = loader;
        this.adData = adData;
        this.index = index;
    }

    @Override
    public void run() {
        if (index != 2) {
            throw new IllegalStateException("unknown index " + index);
        }
        AdListener callback = loader.secondLoadCallback;
        if (!loader.isDestroyed && callback != null && adData != null) {
            callback.onAdReady(adData);
        }
    }
}
