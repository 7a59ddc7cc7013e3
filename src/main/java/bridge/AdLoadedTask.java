package bridge;

import admodel.AdData;
import app.ad.callback.AdListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Hands a load result to the loader's callback on the main thread (index 0: the first ad, to
 * loadCallback; 1: a second ad, to secondLoadCallback). A missing ad is a failed load. With
 * autoLoadEnabled a first ad is shown at once.
 */
public final class AdLoadedTask implements Runnable {
    private final AdBridgeLoader loader;
    private final AdData adData;
    private final String msg;
    private final int index;

    public AdLoadedTask(AdBridgeLoader loader, AdData adData, String msg, int index) {
        this.loader = loader;
        this.adData = adData;
        this.msg = msg;
        this.index = index;
    }

    @Override
    public void run() {
        if (loader.isDestroyed) {
            return;
        }
        if (index == 0) {
            if (adData == null) {
                loader.onLoadFail(-1, msg == null ? "" : msg);
                return;
            }
            loader.isCompleted = true;
            AdListener callback = loader.loadCallback;
            if (callback != null) {
                callback.onAdReady(adData);
            }
            if (loader.autoLoadEnabled) {
                loader.showAd(adData);
            }
        } else {
            AdListener callback = loader.secondLoadCallback;
            if (callback == null) {
                return;
            }
            if (adData == null) {
                callback.onEventError(-1, msg == null ? "" : msg);
            } else {
                callback.onAdReady(adData);
            }
        }
    }
}
