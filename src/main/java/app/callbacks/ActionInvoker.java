/*
 * Wraps three no-argument actions behind one Function0, so a caller can pass a callback without a
 * separate class for each. The type fixed at construction picks the action, and invoke casts
 * target to the class that action needs.
 */
package app.callbacks;

import com.galneto.cleaner.SplashActivity;
import com.galneto.cleaner.business.clean.RepeatCleanActivity;
import com.galneto.cleaner.business.speed.SpeedBenchActivity;

import kotlin.jvm.functions.Function0;
import task.TaskFinisher;

public final class ActionInvoker implements Function0 {
    public final int type;
    public final Object target;

    @Override
    public final Object invoke() {
        // Type 0 starts the splash ad loader of the activity held by an init callback, and type 1
        // finishes a task. Any other value, not just 2, opens the speed-bench result page. Every
        // branch returns null as the Function0 result.
        switch (type) {
            case 0:
                ((SplashActivity.InitCallback) target).activity.splashAdLoader.start();
                return null;
            case 1:
                TaskFinisher finisher = (TaskFinisher) target;
                int i = RepeatCleanActivity.DEFAULT_INT;
                finisher.finish();
                return null;
            default:
                SpeedBenchActivity activity = (SpeedBenchActivity) target;
                int i2 = SpeedBenchActivity.MODE_DEFAULT;
                activity.launchResultPage();
                return null;
        }
    }

    public ActionInvoker(Object obj, int i) {
        type = i;
        target = obj;
    }
}
