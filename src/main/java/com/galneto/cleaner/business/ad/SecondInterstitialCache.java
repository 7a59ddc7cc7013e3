package com.galneto.cleaner.business.ad;

import java.util.ArrayList;
import java.util.HashMap;

import admodel.AdData;
import app.ad.callback.AdListener;
import app.common.CoroutineUtils;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Ads of the clean-process page, by ad position: the front ad the page shows first (cachedAds)
 * and the post ad SecondInterstitialLoadListener stores once loaded (secondAds). Pages waiting
 * for a post ad register an Entry. Used on the main thread.
 */
public final class SecondInterstitialCache {

    public final HashMap<String, AdData> cachedAds = new HashMap<>();
    public final HashMap<String, AdData> secondAds = new HashMap<>();
    public final ArrayList<Entry> entries = new ArrayList<>();

    /**
     * Loads the front ad of [pos] into cachedAds for CleanProcessAdActivity; the loader's second
     * ad goes to secondAds through SecondInterstitialLoadListener. A failed load leaves no entry,
     * so the page goes straight on.
     */
    public void preload(final String pos) {
        cachedAds.remove(pos);
        secondAds.remove(pos);
        AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.context = CoroutineUtils.appInstance;
        builder.adPos = pos;
        builder.autoLoadEnabled = false;
        builder.autoRefresh = false;
        builder.loadCallback = new AdListener() {
            @Override
            public void onEventError(int code, String message) {
                cachedAds.remove(pos);
            }

            @Override
            public void onAdReady(AdData ad) {
                cachedAds.put(pos, ad);
            }
        };
        builder.secondLoadCallback = new SecondInterstitialLoadListener(this, pos);
        builder.build().loadAd();
    }

    /** True when a post ad for this position is stored and still usable. */
    public boolean isSecondAdReady(String pos) {
        AdData ad = secondAds.get(pos);
        return ad != null && ad.isValid();
    }

    /** Told when the post ad of its position has loaded. */
    public interface Callback {
        void onReady();
    }

    public static final class Entry {
        public final String pos;
        public final Callback callback;

        public Entry(String pos, Callback callback) {
            this.pos = pos;
            this.callback = callback;
        }
    }

    public static final class Holder {
        public static final SecondInterstitialCache INSTANCE = new SecondInterstitialCache();
    }
}
