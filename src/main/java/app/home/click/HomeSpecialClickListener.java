/*
 * Click handler for the home special features, chosen by the index given at construction. Index 0
 * asks PowerSavingActivity for a start intent and launches it tagged "power" only when one is
 * returned. Index 1 opens WxCleanActivity's permission intent tagged "wechat", and any other index
 * opens notification cleaning tagged "pushclean". Each route ends in FeatureLauncher with the
 * fragment's context.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.activity.MessageBoxOpenActivity;
import com.galneto.cleaner.business.battery.activity.PowerSavingActivity;
import com.galneto.cleaner.business.clean.WxCleanActivity;
import com.galneto.cleaner.home.fragment.HomeFragment;
import com.galneto.qnqlw.R;

import feature.FeatureLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class HomeSpecialClickListener implements View.OnClickListener {
    public final int specialIndex;
    public final HomeFragment homeFragment;

    @Override
    public final void onClick(View view) {
        switch (this.specialIndex) {
            case 0:
                HomeFragment fragment0 = this.homeFragment;
                HomeFragment.Companion component0 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                Context context0 = fragment0.requireContext();
                Intrinsics.checkNotNullExpressionValue(context0, "requireContext()");
                // The return value is discarded. The call can fail only when the fragment is
                // detached, and the requireContext just above already checks that.
                fragment0.requireContext();
                Intent intent0 = PowerSavingActivity.createStartIntent();
                // Null when the unlock video is due but there is no network (a toast said so).
                if (intent0 == null) {
                    return;
                }
                // The do-not-exit text is read only after a non-null intent, so the early return
                // above skips the string lookup.
                String text0 = fragment0.getString(R.string.power_saving_dont_exit);
                Intrinsics.checkNotNullExpressionValue(text0, "getString(R.string.power_saving_dont_exit)");
                FeatureLauncher.Companion.launch(fragment0, context0, intent0, "power", false, text0, null, 32, null);
                return;
            case 1:
                HomeFragment fragment1 = this.homeFragment;
                HomeFragment.Companion component1 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                Context context1 = fragment1.requireContext();
                Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
                // Index 1 passes no warning text, so this launch uses 48 like the banner's
                // matching slide.
                FeatureLauncher.Companion.launch(fragment1, context1, WxCleanActivity.createPermissionIntent(), "wechat", true, null, null, 48, null);
                return;
            // Every index above 1 lands here too.
            default:
                HomeFragment fragment2 = this.homeFragment;
                HomeFragment.Companion component2 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Context context2 = fragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                Intent intent1 = MessageBoxOpenActivity.createIntent();
                String text1 = fragment2.getString(R.string.notification_cleaning_dont_exit);
                // The shortened text in the message argument only appears in the exception thrown
                // if getString returned null.
                Intrinsics.checkNotNullExpressionValue(text1, "getString(R.string.notif…ation_cleaning_dont_exit)");
                FeatureLauncher.Companion.launch(fragment2, context2, intent1, "pushclean", false, text1, null, 32, null);
                return;
        }
    }

    public HomeSpecialClickListener(HomeFragment fragment, int index) {
        this.specialIndex = index;
        this.homeFragment = fragment;
    }
}
