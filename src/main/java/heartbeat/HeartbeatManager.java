package heartbeat;

import stats.Analytics;
import task.EventBus;

/**
 * The statistics heartbeat, switched on by the remote "statist_heartbeat_switch": once started it
 * reports an alive event every five minutes while the process lives.
 */
public final class HeartbeatManager {
    public static final long INTERVAL = 5 * 60 * 1000L;

    public boolean started;

    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            Analytics.getInstance().logEvent("statist", "heartbeat");
            EventBus.postDelayed(this, INTERVAL);
        }
    };

    /** Starts the beat; later calls do nothing. */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        EventBus.post(beat);
    }

    public static final class Holder {
        public static final HeartbeatManager INSTANCE = new HeartbeatManager();
    }
}
