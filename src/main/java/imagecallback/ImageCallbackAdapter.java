package imagecallback;

import android.graphics.drawable.Drawable;

import imageload.ImageLoader;

/** Passes an image request's outcome on to an ImageLoader.Callback. */
public final class ImageCallbackAdapter {

    public final ImageLoader.Callback callback;

    public ImageCallbackAdapter(ImageLoader.Callback callback) {
        this.callback = callback;
    }

    public void onLoaded(Drawable drawable) {
        if (callback != null) {
            callback.onAdLoaded(drawable);
        }
    }

    public void onFailed() {
        if (callback != null) {
            callback.onAdLoadFailed();
        }
    }
}
