/*
 * Click handler for the home shortcut row, where the index given at construction picks the screen.
 * Index 0 launches QQCleanActivity tagged "QQ", and index 1 launches TrashCleanActivity tagged
 * "clean"; each goes through FeatureLauncher with its own do-not-exit text. Every other index
 * opens DebugActivity directly. Each branch calls requireContext, so the fragment must be
 * attached.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.clean.QQCleanActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.home.debug.DebugActivity;
import com.galneto.cleaner.home.fragment.HomeFragment;
import com.galneto.qnqlw.R;

import feature.FeatureLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class HomeShortcutClickListener implements View.OnClickListener {
    public final int shortcutIndex;
    public final HomeFragment homeFragment;

    @Override
    public final void onClick(View view) {
        switch (this.shortcutIndex) {
            case 0:
                HomeFragment fragment0 = this.homeFragment;
                HomeFragment.Companion component0 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                Context context0 = fragment0.requireContext();
                Intrinsics.checkNotNullExpressionValue(context0, "requireContext()");
                // The factory builds the intent without a context; the context is passed to
                // FeatureLauncher instead.
                Intent intent0 = QQCleanActivity.createIntent();
                String text0 = fragment0.getString(R.string.dont_exit_qq);
                Intrinsics.checkNotNullExpressionValue(text0, "getString(R.string.dont_exit_qq)");
                FeatureLauncher.Companion.launch(fragment0, context0, intent0, "QQ", false, text0, null, 32, null);
                return;
            case 1:
                HomeFragment fragment1 = this.homeFragment;
                HomeFragment.Companion component1 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                Context context1 = fragment1.requireContext();
                Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
                Intent intent1 = TrashCleanActivity.createIntent();
                String text1 = fragment1.getString(R.string.trash_clean_dont_exit);
                Intrinsics.checkNotNullExpressionValue(text1, "getString(R.string.trash_clean_dont_exit)");
                // This is the only shortcut launch that passes true in the fifth argument together
                // with a warning text; the QQ branch passes false.
                FeatureLauncher.Companion.launch(fragment1, context1, intent1, "clean", true, text1, null, 32, null);
                return;
            // Any index above 1 opens the debug screen. It is started straight from the fragment,
            // without FeatureLauncher or a tag.
            default:
                HomeFragment fragment2 = this.homeFragment;
                HomeFragment.Companion component2 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                DebugActivity.Companion component3 = DebugActivity.Companion;
                Context context2 = fragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                fragment2.startActivity(new Intent(context2, DebugActivity.class));
                return;
        }
    }

    public HomeShortcutClickListener(HomeFragment fragment, int index) {
        this.shortcutIndex = index;
        this.homeFragment = fragment;
    }
}
