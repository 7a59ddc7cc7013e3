package bridge;

import ad.listener.AdListener;
import admodel.AdData;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * What an AdBridgeLoader attaches to the ad it shows: shows and clicks are counted under the
 * loader's stat keys, a close or failure lets the loader load again, and every event is passed on
 * to the loader's own listener.
 */
public class LoaderAdListener extends AdListener {
    public final AdBridgeLoader loader;

    public LoaderAdListener(AdBridgeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdImpression(AdData adData) {
        loader.statOnAdShow(adData);
        AdListener listener = loader.adListener;
        if (listener != null) {
            listener.onAdImpression(adData);
        }
    }

    @Override
    public void onAdClicked(AdData adData) {
        loader.statOnAdClick(adData);
        AdListener listener = loader.adListener;
        if (listener != null) {
            listener.onAdClicked(adData);
        }
    }

    @Override
    public void onAdClosed(AdData adData) {
        loader.canLoad = true;
        AdListener listener = loader.adListener;
        if (listener != null) {
            listener.onAdClosed(adData);
        }
    }

    @Override
    public void onAdFailed(AdData adData, int errorCode, String errorMsg) {
        loader.canLoad = true;
        if (!adData.direct) {
            loader.statCacheRenderFail(adData, errorCode);
        }
        AdListener listener = loader.adListener;
        if (listener != null) {
            listener.onAdFailed(adData, errorCode, errorMsg);
        }
    }

    @Override
    public void onAdLoaded(AdData adData) {
        AdListener listener = loader.adListener;
        if (listener != null) {
            listener.onAdLoaded(adData);
        }
    }

    @Override
    public void onAdCompleted(AdData adData) {
        loader.canLoad = true;
        AdListener listener = loader.adListener;
        if (listener != null) {
            listener.onAdCompleted(adData);
        }
    }

    @Override
    public void onAdRewarded(AdData adData) {
        AdListener listener = loader.adListener;
        if (listener != null) {
            listener.onAdRewarded(adData);
        }
    }
}
