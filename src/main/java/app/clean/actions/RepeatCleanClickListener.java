/*
 * Handles two buttons on the repeat-file clean screen, chosen by mode. Mode 0 confirms deletion
 * and cleans the tab currently shown in the ViewPager; any other mode acts as the back button.
 */
package app.clean.actions;

import android.view.View;

import com.ralrobex.sdk.repeat.BaseRepeatPageFragment;
import com.galneto.cleaner.business.clean.RepeatCleanActivity;

// 重复文件清理页的点击事件监听器
public final class RepeatCleanClickListener implements View.OnClickListener {
    public final RepeatCleanActivity activity;
    public final int mode;

    public RepeatCleanClickListener(RepeatCleanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // 设置清理标志
                RepeatCleanActivity activity = this.activity;
                int defaultInt = RepeatCleanActivity.DEFAULT_INT;
                // isCleaning is set before the dialog closes and the fragment cleans, so it stays
                // true even if the clean call below throws.
                activity.isCleaning = true;
                // 关闭删除弹窗
                activity.deleteDialog.dismiss();
                try {
                    // 让当前页面执行清理
                    ((BaseRepeatPageFragment) activity.fragments.get(activity.viewPager.getCurrentItem())).clean();
                } catch (Exception unused) {
                }
                return;
            }
            default: {
                // 返回操作
                RepeatCleanActivity activity = this.activity;
                int defaultInt = RepeatCleanActivity.DEFAULT_INT;
                activity.onBackPressed();
                return;
            }
        }
    }

}
