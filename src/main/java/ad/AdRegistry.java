package ad;

import android.content.Context;

import adfilter.AdFilter;
import adview.AdViewCreator;

/** The ad view creator and filter registered at startup, for the ad layer to use. */
public final class AdRegistry {
    public static Context context;
    public static AdViewCreator viewCreator;
    public static AdFilter filter;

    private AdRegistry() {
    }

    public static void register(Context ctx, AdViewCreator creator, AdFilter adFilter) {
        context = ctx;
        viewCreator = creator;
        filter = adFilter;
    }
}
