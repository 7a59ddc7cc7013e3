/*
 * A shared stateless click listener that only logs the "files"/"cancel" analytics event. It
 * changes no view state itself.
 */
package app.clean.actions;

import android.view.View;

import com.galneto.cleaner.business.clean.RepeatCleanActivity;

import stats.Analytics;

// 取消点击事件监听器
public final class CancelClickLogger implements View.OnClickListener {
    public static final CancelClickLogger INSTANCE = new CancelClickLogger();

    @Override
    public final void onClick(View view) {
        // 记录取消点击事件
        int defaultInt = RepeatCleanActivity.DEFAULT_INT;
        Analytics.getInstance().logEvent("files", "cancel");
    }
}
