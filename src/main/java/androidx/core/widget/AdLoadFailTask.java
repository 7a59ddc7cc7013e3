package androidx.core.widget;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Runnable the compiler generated for a lambda; index 5: the loader reports a failed load
 * (ads are switched off).
 */
public final class AdLoadFailTask implements Runnable {
    private final Object target;
    private final int index;

    public AdLoadFailTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 5) {
            ((AdBridgeLoader) target).onLoadFail(-1, "");
        } else {
            throw new IllegalStateException("unknown index " + index);
        }
    }
}
