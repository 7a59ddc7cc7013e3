/*
 * Click handler for the home tool entries, selected by the index given at construction. Index 0
 * logs an analytics event and starts the one-key permission screen from the host activity,
 * catching any exception the start throws. Index 1 opens virus scanning tagged "virus", and any
 * other index opens cooling tagged "cooling"; both go through FeatureLauncher.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.VirusKillActivity;
import com.galneto.cleaner.home.fragment.HomeFragment;
import com.galneto.qnqlw.R;
import com.talrobex.watchdog.permission.ui.AbsOneKeyPermissionActivity;

import app.common.CoroutineUtils;
import feature.FeatureLauncher;
import kotlin.jvm.internal.Intrinsics;
import stats.Analytics;

public final class HomeToolClickListener implements View.OnClickListener {
    public final int toolIndex;
    public final HomeFragment homeFragment;

    @Override
    public final void onClick(View view) {
        switch (this.toolIndex) {
            case 0:
                HomeFragment fragment0 = this.homeFragment;
                HomeFragment.Companion component0 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                Analytics.getInstance().logEvent("home", "permission");
                // requireActivity runs outside the try block, so a detached fragment still throws
                // here. Only failures from building or starting the intent are caught.
                FragmentActivity activity = fragment0.requireActivity();
                int mode = AbsOneKeyPermissionActivity.pageMode;
                try {
                    activity.startActivity(AbsOneKeyPermissionActivity.createIntent("src_icon", true));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                HomeFragment fragment1 = this.homeFragment;
                HomeFragment.Companion component1 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                Context context0 = fragment1.requireContext();
                Intrinsics.checkNotNullExpressionValue(context0, "requireContext()");
                int virusMode = VirusKillActivity.initialDangerCount;
                // The virus screen intent is built on the application instance rather than the
                // fragment's context, and no do-not-exit text is passed.
                FeatureLauncher.Companion.launch(fragment1, context0, new Intent(CoroutineUtils.appInstance, VirusKillActivity.class), "virus", true, null, null, 48, null);
                return;
            default:
                HomeFragment fragment2 = this.homeFragment;
                HomeFragment.Companion component2 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Context context1 = fragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
                Intent intent0 = CoolingDownActivity.createIntent();
                // Cooling passes false with a text, like the other screens that show a do-not-exit
                // message.
                String text0 = fragment2.getString(R.string.dont_exit_jiangwen);
                Intrinsics.checkNotNullExpressionValue(text0, "getString(R.string.dont_exit_jiangwen)");
                FeatureLauncher.Companion.launch(fragment2, context1, intent0, "cooling", false, text0, null, 32, null);
                return;
        }
    }

    public HomeToolClickListener(HomeFragment fragment, int index) {
        this.toolIndex = index;
        this.homeFragment = fragment;
    }
}
