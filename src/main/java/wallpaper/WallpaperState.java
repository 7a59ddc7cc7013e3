package wallpaper;

/**
 * Whether the app offers its wallpaper: when enabled, the splash sends the user to the system
 * wallpaper picker once and waits for the return before routing on. Off unless turned on.
 */
public final class WallpaperState {

    public static final String TAG = "wallpaper";

    public volatile boolean enabled;

    public static final class Holder {
        public static final WallpaperState INSTANCE = new WallpaperState();
    }
}
