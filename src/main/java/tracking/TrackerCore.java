package tracking;

import android.app.Application;

import analytics.device.AbSession;
import analytics.device.ApplogRunner;
import analytics.device.LocalAbConfig;

/** The tracker of this process, set up once by AppLogInit; application is null until then. */
public final class TrackerCore {

    public static volatile Application application;
    public static LocalAbConfig configManager;
    public static AbSession deviceInfo;
    public static ActivityLifecycleTracker lifecycleTracker;
    public static ApplogRunner runner;
    /* 1 once set up. */
    public static volatile int initState;
    public static volatile boolean enabled;

    private TrackerCore() {
    }
}
