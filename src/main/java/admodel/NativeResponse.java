package admodel;

import android.app.Activity;
import android.view.View;

import ad.listener.AdListener;
import ads.adapter.AdLoadParam;

/**
 * A feed (native express) ad. show(activity) renders it; when the render succeeds the listener
 * gets onAdLoaded and can place getAdView() in its container.
 */
public class NativeResponse extends AdData {
    public View adView;

    public NativeResponse() {
    }

    public NativeResponse(AdLoadParam param) {
        super(param);
    }

    public View getAdView() {
        return adView;
    }

    /** Renders the ad for the activity; the listener hears onAdLoaded when it is ready. */
    public void render(Activity activity) {
        show(activity);
    }

    public void setInteractionListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    public void destroy() {
        adView = null;
        super.destroy();
    }
}
