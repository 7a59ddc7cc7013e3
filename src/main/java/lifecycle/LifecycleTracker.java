package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import stats.Analytics;

/** Reports each time the app comes to the foreground (app / foreground). */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static LifecycleTracker installed;
    private int started;

    private LifecycleTracker() {
    }

    public static synchronized void init(Application application) {
        if (installed != null || application == null) {
            return;
        }
        installed = new LifecycleTracker();
        application.registerActivityLifecycleCallbacks(installed);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (started++ == 0) {
            Analytics.getInstance().onEvent("app", "foreground");
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
