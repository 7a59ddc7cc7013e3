/*
 * Holds a single AdRequestManager inside a lazily created AdHelper.
 */
package app.ads2;

import adrequest.AdRequestManager;

public final class AdHelper {

    public AdRequestManager helper = new AdRequestManager();

    /**
     * INSTANCE is created the first time this holder class is touched, through JVM class
     * initialization.
     */
    public static final class HelperInstanceHolder {
        public static final AdHelper INSTANCE = new AdHelper();
    }
}
