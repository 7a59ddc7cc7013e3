/*
 * One class serves two unrelated hosts. As an activity-result callback, it treats the stored
 * activity as MainActivity and starts the VIP flow when the VIP feature is on and the user is not
 * yet VIP. As a Function, it treats the activity as SplashActivity and opens the product agreement
 * page in the in-app browser. Each entry point casts the stored activity, so calling the wrong one
 * fails with a ClassCastException.
 */
package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;

import com.galneto.cleaner.SplashActivity;
import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.talrobex.framework.base.BaseFragmentActivity;
import com.talrobex.framework.base.BaseFrameActivity;

import java.util.List;
import java.util.Objects;

import vip.VipEnvironment;

public final class MainResultCallback implements Function, ActivityResultCallback {
    public final BaseFrameActivity activity;

    public MainResultCallback(BaseFrameActivity baseFrameActivity) {
        this.activity = baseFrameActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = (MainActivity) this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        List<String> list = MainActivity.REQUIRED_PERMISSIONS;
        Objects.requireNonNull(mainActivity);
        VipEnvironment vipEnvironment = VipEnvironment.INSTANCE;
        // The activity result itself is never read; only the VIP flag and the user's VIP state
        // decide the launch. The main activity is passed as both launch arguments.
        if (VipEnvironment.VIP_ENABLED) {
            if (!vipEnvironment.isVipUser()) {
                vipEnvironment.getVipEnvironment().launch(mainActivity, mainActivity);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The incoming argument is cast to Void and not used, and the method always returns null.
        BaseFragmentActivity splashActivity = (SplashActivity) this.activity;
        Void it = (Void) obj;
        int i = SplashActivity.INITIAL_INDEX;
        Objects.requireNonNull(splashActivity);
        splashActivity.startActivity(TalrobexBrowserActivity.newIntent(SettingsFragment.productAgreementUrl));
        return null;
    }
}
