/*
 * Click handler for the home software entries. Index 0 launches app uninstall tagged
 * "apk_uninstall" with a do-not-exit text. Any other index launches duplicate file cleaning tagged
 * "duplicate_files" through a permission intent, with no text. Both routes go through
 * FeatureLauncher and need the fragment attached.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.app.activity.AppUninstallActivity;
import com.galneto.cleaner.business.clean.RepeatCleanActivity;
import com.galneto.cleaner.home.fragment.HomeFragment;
import com.galneto.qnqlw.R;

import feature.FeatureLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class HomeSoftwareClickListener implements View.OnClickListener {
    public final int softwareIndex;
    public final HomeFragment homeFragment;

    @Override
    public final void onClick(View view) {
        switch (this.softwareIndex) {
            case 0:
                HomeFragment fragment0 = this.homeFragment;
                HomeFragment.Companion component0 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                Context context0 = fragment0.requireContext();
                Intrinsics.checkNotNullExpressionValue(context0, "requireContext()");
                // The uninstall intent is built without a context, unlike the duplicate-files
                // intent, which needs the host activity.
                Intent intent0 = AppUninstallActivity.createIntent();
                String text0 = fragment0.getString(R.string.dont_exit_ruanjian);
                Intrinsics.checkNotNullExpressionValue(text0, "getString(R.string.dont_exit_ruanjian)");
                FeatureLauncher.Companion.launch(fragment0, context0, intent0, "apk_uninstall", false, text0, null, 32, null);
                return;
            default:
                HomeFragment fragment1 = this.homeFragment;
                HomeFragment.Companion component1 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                Context context1 = fragment1.requireContext();
                Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
                // requireActivity throws if the fragment has no host activity. The activity only
                // builds the permission intent, while FeatureLauncher receives the fragment's
                // context.
                FeatureLauncher.Companion.launch(fragment1, context1, RepeatCleanActivity.buildApplyPermissionIntent(fragment1.requireActivity()), "duplicate_files", true, null, null, 48, null);
                return;
        }
    }

    public HomeSoftwareClickListener(HomeFragment fragment, int index) {
        this.softwareIndex = index;
        this.homeFragment = fragment;
    }
}
