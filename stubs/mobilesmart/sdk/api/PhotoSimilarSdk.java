// Stands in for the photo-similarity SDK's entry point.
package mobilesmart.sdk.api;

import android.content.Context;

import mobilesmart.sdk.impl.PhotoSimilarImpl;

public final class PhotoSimilarSdk {
    private static PhotoSimilarImpl instance;

    private PhotoSimilarSdk() {
    }

    /** The app-wide engine, so every screen sees the same scan. */
    public static synchronized IPhotoSimilar getInstance(Context context) {
        if (instance == null) instance = new PhotoSimilarImpl();
        return instance;
    }
}
