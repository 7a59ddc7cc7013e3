package m3;

import app.common.CoroutineUtils;
import logging.Logger;

/**
 * Once-per-process set-up before the clean engine's first scan.
 */
public final class ScanSetup {
    private static boolean ready;

    private ScanSetup() {
    }

    public static synchronized void ensureInit() {
        if (ready) {
            return;
        }
        ready = true;
        // The engine keeps its whitelist in the app's private storage; make sure it exists.
        if (CoroutineUtils.appInstance != null) {
            CoroutineUtils.appInstance.getFilesDir().mkdirs();
        }
        Logger.log("clear_sdk", "scan engine ready");
    }
}
