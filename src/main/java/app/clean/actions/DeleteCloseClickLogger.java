/*
 * A shared stateless click listener that records an analytics event in the "files" category for a
 * close button. It changes no view state.
 */
package app.clean.actions;

import android.view.View;

import com.galneto.cleaner.business.clean.RepeatCleanActivity;

import stats.Analytics;

public final class DeleteCloseClickLogger implements View.OnClickListener {
    public static final DeleteCloseClickLogger INSTANCE = new DeleteCloseClickLogger();

    // 记录删除关闭按钮点击事件
    @Override
    public final void onClick(View view) {
        int defaultInt = RepeatCleanActivity.DEFAULT_INT;
        Analytics.getInstance().logEvent("files", "delete_tankuang_close");
    }
}
