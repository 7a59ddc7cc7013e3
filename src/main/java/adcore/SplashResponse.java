package adcore;

import android.app.Activity;
import android.view.ViewGroup;

import admodel.AdData;
import ads.adapter.AdLoadParam;

/**
 * A splash ad: show(activity, container) puts it into the container; each SDK wrapper does that
 * in showAd2. Its validity is isAvailable().
 */
public class SplashResponse extends AdData {

    public SplashResponse(AdLoadParam param) {
        super(param);
    }

    public final void show(Activity activity, ViewGroup container) {
        showAd2(activity, container);
    }

    public void showAd2(Activity activity, ViewGroup container) {
    }

    /** Whether the SDK keeps the splash material on the device; the stand-in SDKs keep none. */
    public boolean hasLocalCache() {
        return false;
    }

    public boolean isAvailable() {
        return super.isValid();
    }

    @Override
    public final boolean isValid() {
        return isAvailable();
    }
}
