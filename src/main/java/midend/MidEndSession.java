package midend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.midend.DeviceRegistrar;
import app.midend.MatchChecker;
import todaystat.TaskQueue;
import todaystat.TodayStatist;

/**
 * One mid-end session: the new-user match check, the queue that sends the stored statistic
 * events, the device registrar and the daily statistics it records.
 */
public final class MidEndSession {

    public MatchChecker matchChecker;
    public TaskQueue taskQueue;
    public DeviceRegistrar registrar;
    /* Set by the first start, so the session starts only once. */
    public boolean started;
    public final List<TodayStatist> statists = new CopyOnWriteArrayList<>();

    public void addStatist(TodayStatist statist) {
        statists.add(statist);
    }
}
