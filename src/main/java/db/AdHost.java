package db;

import cd.AdStyles;

/**
 * What the ad module asks of the host app.
 */
public final class AdHost {
    private AdHost() {
    }

    public interface Config {
        /** Ads may run (the privacy terms were accepted). */
        boolean isAdAllowed();

        /** Wall-clock time of the first install; 0 when unknown. */
        long getInstallTime();

        /** The popup ad styles, by style number. */
        AdStyles buildAdStyles();
    }
}
