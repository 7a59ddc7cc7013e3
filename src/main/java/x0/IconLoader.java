package x0;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads the thumbnail of a picture or video file into an icon view.
 */
public final class IconLoader {
    private static final IconLoader INSTANCE = new IconLoader();

    private IconLoader() {
    }

    public static IconLoader getInstance() {
        return INSTANCE;
    }

    /** kind: 2 = a picture or video file (its first frame); the view keeps its icon until loaded. */
    public void loadIcon(String path, ImageView view, int kind) {
        Glide.with(view).load(new File(path)).centerCrop().into(view);
    }
}
