package todaystat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import midend.MidEnd;
import midend.MidEndSession;

/** Each time a screen of the app comes up, the daily statistics check whether today's event is due. */
public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityStarted(Activity activity) {
        MidEndSession session = MidEnd.Holder.instance.session;
        if (session != null && session.started) {
            for (TodayStatist statist : session.statists) {
                statist.check(session);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
