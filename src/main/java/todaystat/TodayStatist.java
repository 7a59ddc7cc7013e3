package todaystat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import prefs.PrefStore;
import stats.Analytics;
import task.EventBus;
import timer.IntervalTimer;

/**
 * The daily active report of the mid-end: once per calendar day it reports mid_end / today_active.
 * The Checker re-checks every half hour so a day change while the app runs is caught.
 */
public final class TodayStatist implements Runnable {

    public static Checker checker;
    private static volatile TodayStatist registered;

    public TodayStatist() {
        registered = this;
    }

    public static boolean isRegistered() {
        return registered != null;
    }

    /** Runs the registered statist on a worker. */
    static void checkToday() {
        TodayStatist statist = registered;
        if (statist != null) {
            EventBus.postWorker(statist);
        }
    }

    @Override
    public void run() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        synchronized (TodayStatist.class) {
            if (today.equals(PrefStore.getString("today_statist_day", "", "da.mid-end"))) {
                return;
            }
            PrefStore.putString("today_statist_day", today, "da.mid-end");
        }
        Analytics.getInstance().onEvent("mid_end", "today_active");
    }

    public static final class Checker {
        public final IntervalTimer timer = new IntervalTimer(30 * 60 * 1000, new Runnable() {
            @Override
            public void run() {
                checkToday();
            }
        });
    }
}
