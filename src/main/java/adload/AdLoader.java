package adload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.AdPlatform;

/**
 * Which ad platforms are loaded. load() records them; once the ad config is ready the listeners
 * hear the platforms (at once, or when a later load brings a ready config).
 */
public final class AdLoader {

    /** Hears the platforms once the ad config is ready; it defaults to nothing. */
    public interface ConfigListener {
        default void onPlatformsReady(List<AdPlatform> platforms) {
        }
    }

    private static final AdLoader INSTANCE = new AdLoader();

    public final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();
    private volatile List<AdPlatform> platforms = new ArrayList<>();
    private volatile boolean ready;

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void load(List<AdPlatform> platforms, boolean configReady) {
        this.platforms = new ArrayList<>(platforms);
        ready = ready || configReady;
        if (ready) {
            for (ConfigListener listener : listeners) {
                listener.onPlatformsReady(this.platforms);
            }
        }
    }
}
