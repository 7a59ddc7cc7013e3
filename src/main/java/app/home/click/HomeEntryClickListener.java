/*
 * Click handler for three home entries, selected by the index given at construction. Index 0 logs
 * an analytics event and starts the permission screen, carrying the storage clean intent to open
 * next and a main screen intent to return to. Index 1 opens the video clean helper, and any other
 * index opens the boost screen built by VipEnvironment; both go through FeatureLauncher with a
 * do-not-exit text. Every branch calls requireContext, so the fragment must be attached.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.clean.ApplyPermissionActivity;
import com.galneto.cleaner.business.clean.VideoClearHelperActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.cleaner.home.clean.StorageCleanActivity;
import com.galneto.cleaner.home.fragment.HomeFragment;
import com.galneto.qnqlw.R;

import app.common.CoroutineUtils;
import feature.FeatureLauncher;
import kotlin.jvm.internal.Intrinsics;
import stats.Analytics;
import vip.VipEnvironment;

public final class HomeEntryClickListener implements View.OnClickListener {
    public final int entryIndex;
    public final HomeFragment homeFragment;

    @Override
    public final void onClick(View view) {
        switch (this.entryIndex) {
            case 0:
                HomeFragment fragment0 = this.homeFragment;
                HomeFragment.Companion component0 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                Analytics.getInstance().logEvent("home_click", "click_clean_space");
                // The permission screen intent is built on the application instance, not on the
                // fragment. The onward screens travel as extras under extra_key_jump and
                // extra_key_jump_back.
                Intent intent0 = new Intent(CoroutineUtils.appInstance, ApplyPermissionActivity.class);
                StorageCleanActivity.IntentFactory factory0 = StorageCleanActivity.IntentFactory;
                Context context0 = fragment0.requireContext();
                Intrinsics.checkNotNullExpressionValue(context0, "requireContext()");
                // Unlike the other entries, this one skips FeatureLauncher and starts the activity
                // straight from the fragment.
                fragment0.startActivity(intent0.putExtra("extra_key_jump", factory0.createIntent(context0)).putExtra("extra_key_jump_back", MainActivity.newIntent()));
                return;
            case 1:
                HomeFragment fragment1 = this.homeFragment;
                HomeFragment.Companion component1 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                Context context1 = fragment1.requireContext();
                Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
                VideoClearHelperActivity.Launcher launcher0 = VideoClearHelperActivity.Launcher;
                Intent intent1 = new Intent(CoroutineUtils.appInstance, VideoClearHelperActivity.class);
                String text0 = fragment1.getString(R.string.dont_exit_shipin);
                Intrinsics.checkNotNullExpressionValue(text0, "getString(R.string.dont_exit_shipin)");
                // Launches that show a do-not-exit text pass false with that text and end with 32.
                // Launches without a text pass 48 instead.
                FeatureLauncher.Companion.launch(fragment1, context1, intent1, "video", false, text0, null, 32, null);
                return;
            default:
                HomeFragment fragment2 = this.homeFragment;
                HomeFragment.Companion component2 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Context context2 = fragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                VipEnvironment environment0 = VipEnvironment.INSTANCE;
                // The context is fetched twice. Both calls return the same attached context: one
                // is used to build the boost intent and the other is passed to the launcher.
                Context context3 = fragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
                Intent intent2 = environment0.createBoostIntent(context3);
                String text1 = fragment2.getString(R.string.phone_boosting_dont_exit);
                Intrinsics.checkNotNullExpressionValue(text1, "getString(R.string.phone_boosting_dont_exit)");
                FeatureLauncher.Companion.launch(fragment2, context2, intent2, "speed", false, text1, null, 32, null);
                return;
        }
    }

    public HomeEntryClickListener(HomeFragment fragment, int index) {
        this.entryIndex = index;
        this.homeFragment = fragment;
    }
}
