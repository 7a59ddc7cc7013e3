/*
 * Image-load callback for a FloatAdView: when loading succeeds it marks the ad as loaded and makes
 * the view visible only if the view was already asked to show. A failed load changes nothing.
 */
package app.home.click;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galneto.cleaner.home.fragment.FloatAdView;

import imageload.ImageLoader;

public final class FloatAdLoadListener implements ImageLoader.Callback {
    public final FloatAdView adView;

    @Override
    public final void onAdLoaded(Drawable drawable) {
        FloatAdView floatAdView = this.adView;
        floatAdView.adLoaded = true;
        if (floatAdView.showWhenLoaded) {
            floatAdView.setVisibility(View.VISIBLE);
        }
    }

    public FloatAdLoadListener(FloatAdView floatAdView) {
        this.adView = floatAdView;
    }

    @Override
    public final void onAdLoadFailed() {
    }
}
