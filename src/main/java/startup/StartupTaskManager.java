package startup;

import logging.Logger;
import utils.DownloadHelper;

/**
 * Start-up work of the main screen, once per process: prepares the APK download folder the
 * install manager and the browser downloads use.
 */
public final class StartupTaskManager {

    public volatile boolean started;

    public void start() {
        if (started) {
            return;
        }
        started = true;
        DownloadHelper.init();
        Logger.debug("startup", "main screen start-up done");
    }

    public static final class Holder {
        public static final StartupTaskManager INSTANCE = new StartupTaskManager();
    }
}
