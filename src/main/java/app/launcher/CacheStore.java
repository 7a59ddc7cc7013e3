package app.launcher;

import android.content.Context;

import java.io.File;

/** Sets up log cache configs. */
public final class CacheStore {

    private CacheStore() {
    }

    public static CacheConfig newConfig() {
        return new CacheConfig();
    }

    /** The cache lives in the app's cache folder under "log_cache" plus name. */
    public static void configure(Context context, CacheConfig config, String name, int maxFiles, int maxBytes, String suffix) {
        config.dir = new File(context.getCacheDir(), "log_cache" + name);
        config.maxFiles = maxFiles;
        config.maxBytes = maxBytes;
        config.suffix = suffix;
    }
}
