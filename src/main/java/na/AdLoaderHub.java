package na;

import ad.adapter.AdSdkManager;

/**
 * Creates the loader of every SDK type up front, so the first load does not pay for it.
 */
public final class AdLoaderHub {
    private static final int[] SDK_TYPES = {1, 2, 3, 4, 5, 100};

    public void init() {
        AdSdkManager manager = new AdSdkManager();
        for (int sdkType : SDK_TYPES) {
            manager.getAdProvider(sdkType);
        }
    }

    public static final class Holder {
        public static final AdLoaderHub INSTANCE = new AdLoaderHub();
    }
}
