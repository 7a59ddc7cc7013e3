package zoom;

/**
 * The main screen's zoom-out entry animation; the splash opens the main screen with
 * SHOULD_ZOOM_OUT=false, so only its holder is kept.
 */
public final class ZoomHelper {

    /** The animation's delegate (this helper itself). */
    public final ZoomHelper delegate = this;

    public static final class Holder {
        public static final ZoomHelper INSTANCE = new ZoomHelper();
    }
}
