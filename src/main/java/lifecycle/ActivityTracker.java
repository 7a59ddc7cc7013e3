package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's stack of live activities (oldest first) and whether the app is in the foreground.
 * Registered for every activity in ClearApplication.attachBaseContext; main thread only.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /** Live activities, oldest first; finishAll-style callers may remove entries while iterating. */
    public final List<WeakReference<Activity>> activities = new ArrayList<>();

    /** True while at least one activity is started. */
    public static volatile boolean isForeground;

    private int startedCount;
    private WeakReference<Activity> resumed;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public static boolean isForeground() {
        return isForeground;
    }

    /** The newest live activity, or null. */
    @Nullable
    public static Activity getTopActivity() {
        List<WeakReference<Activity>> list = INSTANCE.activities;
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The activity last resumed if it is still live, else the top one. */
    @Nullable
    public static Activity getCurrentActivity() {
        Activity activity = INSTANCE.resumed != null ? INSTANCE.resumed.get() : null;
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
        }
        return getTopActivity();
    }

    /** True when a live activity of that class is in the stack. */
    public static boolean isActivityAlive(Context context, Class<? extends Activity> clazz) {
        for (WeakReference<Activity> ref : INSTANCE.activities) {
            Activity activity = ref.get();
            if (activity != null && activity.getClass() == clazz && !activity.isFinishing() && !activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /** Adds the activity to the stack unless it is there already. */
    public static void register(Activity activity) {
        if (indexOf(activity) < 0) {
            INSTANCE.activities.add(new WeakReference<>(activity));
        }
    }

    public static void unregister(Activity activity) {
        int index = indexOf(activity);
        if (index >= 0) {
            INSTANCE.activities.remove(index);
        }
    }

    private static int indexOf(Activity activity) {
        List<WeakReference<Activity>> list = INSTANCE.activities;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get() == activity) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        register(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        isForeground = true;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
        isForeground = startedCount > 0;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        unregister(activity);
    }
}
