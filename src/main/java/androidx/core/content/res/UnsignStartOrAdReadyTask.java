package androidx.core.content.res;

import com.talrobex.ad.cache.AdBridgeLoader;

import app.dialog2.AlipayUnSignDialog;
import admodel.AdData;
import task.EventBus;

/**
 * The app's runnable for two call sites, picked by type: 1 starts cancelling the Alipay
 * auto-renew agreement when the Alipay app is installed (no Alipay authorisation SDK is in this
 * build, so it goes straight to the server request, as without the app); 2 hands a preloaded ad
 * to the loader's ready path.
 */
public final class UnsignStartOrAdReadyTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    public UnsignStartOrAdReadyTask(Object first, Object second, int type) {
        this.first = first;
        this.second = second;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 1:
                AlipayUnSignDialog.UnSignCallback callback = (AlipayUnSignDialog.UnSignCallback) second;
                EventBus.runOnBackground(new androidx.appcompat.widget.PulseOrUnsignTask(callback, 6));
                return;
            default:
                ((AdBridgeLoader) first).onAdReady((AdData) second);
        }
    }
}
