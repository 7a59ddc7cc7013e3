/*
 * Finishes the fast clean on the details page. It calls the finisher, logs the event and records
 * the fast-trash time, then either shows the front ad or moves straight on to the finish step.
 */
package app.clean.actions;

import com.galneto.cleaner.business.clean.FastCleanDetailsActivity;

import java.util.Objects;

import stats.Analytics;

import app.ads2.AdLoaderController;
import app.cooling.CleanCooldown;

import kotlin.jvm.functions.Function0;

import task.TaskFinisher;

// 快速清理动作，调用清理器的finish方法后展示广告或进入结果页
public final class FastCleanAction implements Function0 {


    public final FastCleanDetailsActivity activity;
    public final TaskFinisher callback;

    public FastCleanAction(FastCleanDetailsActivity activity, TaskFinisher callback) {
        this.activity = activity;
        this.callback = callback;
    }

    // 调用清理器的finish方法，有广告控制器时展示广告，否则进入结果页
    @Override
    public final Object invoke() {
        FastCleanDetailsActivity activity = this.activity;
        TaskFinisher callback = this.callback;
        int defaultValue = FastCleanDetailsActivity.DEFAULT_VALUE;
        Objects.requireNonNull(activity);
        // finish runs before the analytics log and the cooldown timestamp, so if it throws,
        // neither is recorded.
        callback.finish();
        // 记录快速清理事件
        Analytics.getInstance().logEvent("fast_clean", "details_clean");
        CleanCooldown.markFastTrashTime();
        AdLoaderController frontAdController = activity.frontAdController;
        // When no front ad controller is set, onFinish2 runs at once.
        if (frontAdController != null) {
            frontAdController.showAd();
        } else {
            activity.onFinish2();
        }
        return null;
    }



}
