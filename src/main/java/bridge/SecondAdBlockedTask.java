package bridge;

import app.ad.callback.AdListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Tells the loader's second-ad callback, on the main thread, that no second ad may load.
 */
public final class SecondAdBlockedTask implements Runnable {
    private final AdBridgeLoader loader;
    private final String msg;

    public SecondAdBlockedTask(AdBridgeLoader loader, String msg) {
        this.loader = loader;
        this.msg = msg;
    }

    @Override
    public void run() {
        AdListener callback = loader.secondLoadCallback;
        if (!loader.isDestroyed && callback != null) {
            callback.onEventError(-1, msg);
        }
    }
}
