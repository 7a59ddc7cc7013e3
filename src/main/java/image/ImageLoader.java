package image;

import android.graphics.drawable.Drawable;

/**
 * Image loading results are delivered through {@link Callback}.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public interface Callback {
        void onLoaded(Drawable drawable);

        void onFailed();
    }
}
