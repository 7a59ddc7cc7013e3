package bridge;

import android.view.View;
import android.view.ViewGroup;

import admodel.AdData;
import admodel.NativeResponse;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * A rendered feed ad is placed in the loader's container (replacing what was there); a closed
 * one is taken out again.
 */
public final class FeedAdListener extends LoaderAdListener {

    public FeedAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onAdLoaded(AdData adData) {
        ViewGroup container = loader.adContainer;
        View adView = adData instanceof NativeResponse ? ((NativeResponse) adData).getAdView() : null;
        if (container != null && adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.removeAllViews();
            container.addView(adView);
        }
        super.onAdLoaded(adData);
    }

    @Override
    public void onAdClosed(AdData adData) {
        ViewGroup container = loader.adContainer;
        View adView = adData instanceof NativeResponse ? ((NativeResponse) adData).getAdView() : null;
        if (container != null && adView != null && adView.getParent() == container) {
            container.removeView(adView);
        }
        super.onAdClosed(adData);
    }
}
