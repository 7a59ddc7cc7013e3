/*
 * Wraps a call to TaskFinisher.finish in a Function0 so it can be passed as a callback. invoke
 * returns null.
 */
package app.clean.actions;

import com.galneto.cleaner.business.clean.DeepClearActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;

import kotlin.jvm.functions.Function0;

import task.TaskFinisher;

// 清理动作，调用清理器的finish方法
public final class ClearAction implements Function0 {
    public final TaskFinisher clearer;
    public final int mode;

    public ClearAction(TaskFinisher clearer, int mode) {
        this.mode = mode;
        this.clearer = clearer;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and any other value both end in clearer.finish() on the same stored finisher, so
        // the behaviour does not depend on mode.
        switch (mode) {
            case 0: {
                TaskFinisher clearer = this.clearer;
                int defaultValue = DeepClearActivity.DEFAULT_VALUE;
                clearer.finish();
                return null;
            }
            default: {
                TaskFinisher clearer = this.clearer;
                int defaultInt = TrashCleanActivity.DEFAULT_INT;
                clearer.finish();
                return null;
            }
        }
    }
}
