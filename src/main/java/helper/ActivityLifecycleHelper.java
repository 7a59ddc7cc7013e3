package helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

/** The page lifecycle log: each page's create, show, hide and destroy, at debug level. */
public final class ActivityLifecycleHelper {

    private static final String TAG = "page_lifecycle";
    private static final ActivityLifecycleHelper INSTANCE = new ActivityLifecycleHelper();

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            Logger.debug(TAG, activity.getClass().getSimpleName() + " create");
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            Logger.debug(TAG, activity.getClass().getSimpleName() + " show");
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            Logger.debug(TAG, activity.getClass().getSimpleName() + " hide");
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            Logger.debug(TAG, activity.getClass().getSimpleName() + " destroy");
        }
    };

    private ActivityLifecycleHelper() {
    }

    public static ActivityLifecycleHelper getInstance() {
        return INSTANCE;
    }

    public Application.ActivityLifecycleCallbacks getCallbacks() {
        return callbacks;
    }
}
