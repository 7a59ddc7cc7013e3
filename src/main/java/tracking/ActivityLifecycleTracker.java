package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import analytics.device.AppLog;

/** Opens a play session when the app comes to the front and closes it when it leaves. */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityStarted(Activity activity) {
        if (AppLog.activityCount++ == 0) {
            AppLog.toggleSession(true, activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (AppLog.activityCount > 0 && --AppLog.activityCount == 0) {
            AppLog.toggleSession(false, activity.getClass().getSimpleName());
            AppLog.flush();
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
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
