package image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

/** Loads small file thumbnails (pictures, video frames) into list rows through Glide. */
public final class ThumbnailLoader {

    private static final ThumbnailLoader INSTANCE = new ThumbnailLoader();

    private ThumbnailLoader() {
    }

    public static ThumbnailLoader getInstance() {
        return INSTANCE;
    }

    /** Shows the file's thumbnail in the view; placeholderRes -1 means none. */
    public void load(String path, ImageView view, int placeholderRes) {
        if (view == null) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view).load(path == null ? null : new File(path)).centerCrop();
        if (placeholderRes != -1) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(view);
    }
}
