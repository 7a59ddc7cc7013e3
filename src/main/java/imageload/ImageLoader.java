package imageload;

import android.graphics.drawable.Drawable;

/**
 * Image loading for ad pictures.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Told once per request whether the picture arrived.
     */
    public interface Callback {
        void onAdLoaded(Drawable drawable);

        void onAdLoadFailed();
    }
}
