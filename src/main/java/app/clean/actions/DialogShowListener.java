/*
 * Logs an analytics event when a dialog appears. Three shared instances are keyed by type: FIRST
 * logs the virus scan pause dialog, and SECOND and THIRD both log the same "money_ad"/"suc_show"
 * event.
 */
package app.clean.actions;

import android.content.DialogInterface;

import com.galneto.cleaner.business.clean.VirusKillActivity;
import com.galneto.cleaner.business.m.MakeMoneyFragment;
import com.galneto.cleaner.business.playapp.TrialTaskGuideActivity;

import stats.Analytics;

// 对话框显示监听器，记录显示事件
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int type;

    public DialogShowListener(int type) {
        this.type = type;
    }

    /**
     * Only these three instances are built here. The constructor is public, so any type value
     * other than 0 or 1 falls into the default branch and behaves like THIRD.
     */
    public static final DialogShowListener FIRST = new DialogShowListener(0);
    public static final DialogShowListener SECOND = new DialogShowListener(1);
    public static final DialogShowListener THIRD = new DialogShowListener(2);

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (type) {
            case 0: {
                // 记录对话框显示事件
                int initialDangerCount = VirusKillActivity.initialDangerCount;
                Analytics.getInstance().logEvent("virus", "scan_pause_show");
                return;
            }
            case 1: {
                // 记录广告显示事件
                int makeMoneyValue = MakeMoneyFragment.DEFAULT_VALUE;
                Analytics.getInstance().logEvent("money_ad", "suc_show");
                return;
            }
            default: {
                // 记录对话框显示事件
                int trialValue = TrialTaskGuideActivity.DEFAULT_VALUE;
                Analytics.getInstance().logEvent("money_ad", "suc_show");
                return;
            }
        }
    }
}
