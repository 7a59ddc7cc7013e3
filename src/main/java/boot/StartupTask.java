package boot;

import app.common.CoroutineUtils;

/**
 * First work of every process, run from ClearApplication.attachBaseContext before any other
 * set-up: fills the application holders later code reads.
 */
public final class StartupTask implements Runnable {

    public static final StartupTask INSTANCE = new StartupTask();

    private StartupTask() {
    }

    @Override
    public void run() {
        if (CoroutineUtils.appContext == null) {
            CoroutineUtils.appContext = CoroutineUtils.appInstance;
        }
    }
}
