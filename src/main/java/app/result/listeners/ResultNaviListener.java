/*
 * Connects the result page's navigation bar. The left button acts as system back, and the right
 * button does something only on the cooling result page.
 */
package app.result.listeners;

import android.content.Intent;

import com.galneto.cleaner.business.clean.cooling.CoolingSettingActivity;
import com.galneto.cleaner.business.result.CleanResultActivity;
import com.talrobex.framework.view.NaviBar;

import stats.Analytics;

// 结果导航栏监听器，处理导航栏事件
public final class ResultNaviListener implements NaviBar.OnNaviClickListener {
    public final CleanResultActivity activity;

    public ResultNaviListener(CleanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public final void onRightClick() {
        // 记录 "set" 事件并跳转到 CoolingSettingActivity
        if (activity.pageType == 6) {
            Analytics.getInstance().logEvent("cooling", "set");
            Intent intent = CoolingSettingActivity.createIntent();
            activity.startActivity(intent);
        }
    }
}
