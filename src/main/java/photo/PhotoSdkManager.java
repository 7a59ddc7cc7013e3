package photo;

import android.content.Context;

import mobilesmart.sdk.api.IPhotoSimilar;
import mobilesmart.sdk.api.PhotoSimilarSdk;

/**
 * Hands out the photo-similarity engine (one for the whole app, see PhotoSimilarSdk).
 */
public final class PhotoSdkManager {
    private static PhotoSdkManager instance;
    private final Context context;

    private PhotoSdkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhotoSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new PhotoSdkManager(context);
        }
        return instance;
    }

    public IPhotoSimilar getPhotoSimilar() {
        return PhotoSimilarSdk.getInstance(context);
    }
}
