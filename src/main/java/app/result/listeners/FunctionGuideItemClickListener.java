/*
 * Handles a tap on the function guide's item, with guideType choosing the target: usage-access
 * settings for 10001, cooling for 10002, memory boost for 10003, and the message box page for
 * 10004. Each known type first logs a "function_guide" click event. Every branch except 10001
 * finishes the guide after launching, so for 10001 the guide stays open behind the settings screen
 * or the toast.
 */
package app.result.listeners;

import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.activity.MessageBoxOpenActivity;
import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.MemoryBoostActivity;
import com.galneto.cleaner.business.result.FunctionGuideActivity;
import com.galneto.qnqlw.R;

import ui.AppUsageGuide;

import toast.ToastUtil;

import app.common.CoroutineUtils;

import stats.Analytics;

import vip.VipEnvironment;

public final class FunctionGuideItemClickListener implements View.OnClickListener {
    public final FunctionGuideActivity activity;

    // 点击引导项时，根据类型跳转到不同页面或关闭引导
    public FunctionGuideItemClickListener(FunctionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.guideType) {
            case 10001:
                Analytics.getInstance().logEvent("function_guide", "android8_click");
                if (AppUsageGuide.canOpenSettings(activity)) {
                    AppUsageGuide.openSettings(activity);
                } else {
                    ToastUtil.show(R.string.app_usage_guide_fail_unable_jump_settings);
                }
                break;
            case 10002:
                Analytics.getInstance().logEvent("function_guide", "cooling_click");
                // If the guide was opened with extra_clean_guide set to true, the flag is passed
                // on to the cooling page, built on the application context; otherwise the standard
                // cooling intent is used. extras must be non-null here, or getBoolean throws.
                if (activity.extras.getBoolean("extra_clean_guide")) {
                    activity.startActivity(new Intent(CoroutineUtils.appInstance,
                            CoolingDownActivity.class).putExtra("extra_clean_guide", true));
                } else {
                    activity.startActivity(CoolingDownActivity.createIntent());
                }
                activity.finish();
                break;
            case 10003:
                Analytics.getInstance().logEvent("function_guide", "speed_click");
                // This is the same choice for boost: pass extra_clean_guide on to
                // MemoryBoostActivity, or let VipEnvironment build the boost intent from this
                // activity.
                if (activity.extras.getBoolean("extra_clean_guide")) {
                    activity.startActivity(new Intent(CoroutineUtils.appInstance,
                            MemoryBoostActivity.class).putExtra("extra_clean_guide", true));
                } else {

                    activity.startActivity(VipEnvironment.INSTANCE.createBoostIntent(activity));
                }
                activity.finish();
                break;
            case 10004:
                Analytics.getInstance().logEvent("function_guide", "pushclean_click");
                activity.startActivity(MessageBoxOpenActivity.createIntent());
                activity.finish();
                break;
            // An unknown guideType logs nothing and only closes the guide.
            default:
                activity.finish();
                break;
        }
    }
}
