/*
 * Handles the back button on the function guide screen according to guideType. Type 10001 returns
 * RESULT_CANCELED to the caller, and types 10002 to 10004 open the home screen when VIP is not
 * enabled. Every type then finishes the activity.
 */
package app.result.listeners;

import android.app.Activity;
import android.view.View;

import com.galneto.cleaner.business.result.FunctionGuideActivity;
import com.galneto.cleaner.home.MainActivity;

import vip.VipEnvironment;

public final class FunctionGuideBackClickListener implements View.OnClickListener {
    public final FunctionGuideActivity activity;

    // 点击返回按钮时，根据引导类型跳转到主页或关闭引导
    public FunctionGuideBackClickListener(FunctionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.guideType) {
            case 10001:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            case 10002:
            case 10003:
            case 10004: {
                VipEnvironment vipEnvironment = VipEnvironment.INSTANCE;
                if (!VipEnvironment.VIP_ENABLED) {
                    activity.startActivity(MainActivity.createHomeIntent());
                }
                break;
            }
            default:
                break;
        }
        // This runs after the switch for every type, including 10001, which has already called
        // finish inside its case.
        activity.finish();
    }
}
