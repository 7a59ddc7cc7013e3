package midend;

import app.midend.DeviceRegistrar;
import app.midend.MatchChecker;
import todaystat.TaskQueue;
import todaystat.TodayStatist;

/** The main process's mid-end session: matching, start-up queue and device registration. */
public final class MidEndSession {

    public MatchChecker matchChecker;
    public TaskQueue taskQueue;
    public DeviceRegistrar registrar;
    /** Set by MidEndCheckTask when it starts the session. */
    public boolean started;

    /** Queues the daily report to run when the session starts. */
    public void addStatist(TodayStatist statist) {
        taskQueue.add(statist);
    }
}
