package todaystat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import midend.MidEnd;
import midend.MidEndSession;
import prefs.PrefStore;
import support.Helpers;
import timer.IntervalTimer;

/**
 * The daily "alive_normal" statistic: once per calendar day it queues one event for the mid-end
 * server. The checker looks every 10 minutes whether today's event is still due.
 */
public final class TodayStatist {

    public static volatile Checker checker;
    private static volatile boolean registered;

    public TodayStatist() {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }

    /** Queues today's event unless it was queued already; true when it did. */
    public boolean check(MidEndSession session) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (today.equals(PrefStore.getString("today_statist_day", "", "da.mid-end"))) {
            return false;
        }
        if (session == null || session.taskQueue == null) {
            return false;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event_type", "alive_normal");
            event.put("event_sign", "alive_normal_" + today);
            event.put("day", today);
            event.put("count", 1);
        } catch (JSONException e) {
            return false;
        }
        PrefStore.putString("today_statist_day", today, "da.mid-end");
        Helpers.log("Mid-End", "todayStatist=> " + event);
        session.taskQueue.add(event);
        return true;
    }

    public static final class Checker {
        public final IntervalTimer timer = new IntervalTimer(10 * 60 * 1000L, new Runnable() {
            @Override
            public void run() {
                MidEndSession session = MidEnd.Holder.instance.session;
                if (session != null) {
                    for (TodayStatist statist : session.statists) {
                        statist.check(session);
                    }
                }
            }
        });
    }
}
