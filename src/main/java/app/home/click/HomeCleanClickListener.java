/*
 * Click handler shared by the home screen's clean entries, where the index given at construction
 * picks the target. Index 0 launches deep clean tagged "clean" with no warning text. Any other
 * index launches photo clean tagged "photo" with a do-not-exit message. Both routes pass through
 * FeatureLauncher with the fragment's context, so the fragment must be attached when the click
 * arrives.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.clean.DeepClearActivity;
import com.galneto.cleaner.business.clean.PhotoCleanActivity;
import com.galneto.cleaner.home.fragment.HomeFragment;
import com.galneto.qnqlw.R;

import feature.FeatureLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class HomeCleanClickListener implements View.OnClickListener {
    public final int cleanIndex;
    public final HomeFragment homeFragment;

    @Override
    public final void onClick(View view) {
        switch (this.cleanIndex) {
            case 0:
                HomeFragment fragment0 = this.homeFragment;
                HomeFragment.Companion component0 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // a click delivered after detach crashes instead of launching.
                Context context0 = fragment0.requireContext();
                Intrinsics.checkNotNullExpressionValue(context0, "requireContext()");
                FeatureLauncher.Companion.launch(fragment0, context0, DeepClearActivity.createIntent(), "clean", true, null, null, 48, null);
                return;
            // Every index other than 0 lands here, so an unexpected index opens photo cleaning.
            default:
                HomeFragment fragment1 = this.homeFragment;
                HomeFragment.Companion component1 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                Context context1 = fragment1.requireContext();
                Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
                Intent intent0 = PhotoCleanActivity.IntentFactory.createIntent();
                String text0 = fragment1.getString(R.string.dont_exit_xiangce);
                Intrinsics.checkNotNullExpressionValue(text0, "getString(R.string.dont_exit_xiangce)");
                FeatureLauncher.Companion.launch(fragment1, context1, intent0, "photo", false, text0, null, 32, null);
                return;
        }
    }

    public HomeCleanClickListener(HomeFragment fragment, int index) {
        this.cleanIndex = index;
        this.homeFragment = fragment;
    }
}
