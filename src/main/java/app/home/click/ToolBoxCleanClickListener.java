/*
 * Launches two toolbox features by kind: 0 starts the trash clean screen titled with the super big
 * clean string, while any other value starts power saving with a don't-exit message. Each branch
 * logs a button_click event and hands its intent to FeatureLauncher.Companion.launch instead of
 * starting the activity itself. Each then stores the event name, after the fragment's
 * stripEventPrefix, in the static ClickEventHolder.lastClickEvent, which is shared across the app,
 * so the latest click from any screen overwrites it.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.battery.activity.PowerSavingActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.home.fragment.ToolBoxFragment;
import com.galneto.qnqlw.R;

import java.util.Objects;

import analytics.ClickEventHolder;
import feature.FeatureLauncher;
import kotlin.jvm.internal.Intrinsics;
import stats.Analytics;

public final class ToolBoxCleanClickListener implements View.OnClickListener {
    public final int kind;
    public final ToolBoxFragment fragment;

    public ToolBoxCleanClickListener(ToolBoxFragment toolBoxFragment, int kind) {
        this.kind = kind;
        this.fragment = toolBoxFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ToolBoxFragment toolBoxFragment = this.fragment;
                int defaultValue = ToolBoxFragment.DEFAULT_VALUE;
                // A null fragment fails here with NullPointerException, before any analytics event
                // is logged.
                Objects.requireNonNull(toolBoxFragment);
                Analytics.getInstance().logEvent("button_click", "button_click_chaoda");
                Context requireContext = toolBoxFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intent intent = TrashCleanActivity.createIntent();
                // The screen title is attached under EXTRA_TITLE before the intent is passed to
                // the launcher.
                intent.putExtra("EXTRA_TITLE", toolBoxFragment.getString(R.string.super_big_clean));
                // Passes an empty tag, a false flag and no message, unlike the power-saving
                // branch, which passes its don't-exit text.
                FeatureLauncher.Companion.launch(toolBoxFragment, requireContext, intent, "", false, null, null, 48, null);
                ClickEventHolder clickEventHolder = ClickEventHolder.INSTANCE;
                // Runs after launch returns, so lastClickEvent reflects this click even if the
                // launcher did not start the screen.
                ClickEventHolder.lastClickEvent = toolBoxFragment.stripEventPrefix("button_click_chaoda");
                return;
            default:
                ToolBoxFragment toolBoxFragment2 = this.fragment;
                int defaultValue2 = ToolBoxFragment.DEFAULT_VALUE;
                Objects.requireNonNull(toolBoxFragment2);
                Analytics.getInstance().logEvent("button_click", "button_click_shengdian");
                Context requireContext2 = toolBoxFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                // This call throws when the fragment has no activity, which stops the click before
                // the intent is created.
                toolBoxFragment2.requireActivity();
                Intent createStartIntent = PowerSavingActivity.createStartIntent();
                // Null when the unlock video is due but there is no network (a toast said so).
                if (createStartIntent == null) {
                    return;
                }
                // The title is added only after the null check above, so a skipped launch leaves
                // lastClickEvent unchanged.
                createStartIntent.putExtra("EXTRA_TITLE", toolBoxFragment2.getString(R.string.one_key_power_saving));
                String string = toolBoxFragment2.getString(R.string.power_saving_dont_exit);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.power_saving_dont_exit)");
                // This launch passes the don't-exit string in the slot that the clean branch
                // leaves null.
                FeatureLauncher.Companion.launch(toolBoxFragment2, requireContext2, createStartIntent, "", false, string, null, 32, null);
                ClickEventHolder clickEventHolder2 = ClickEventHolder.INSTANCE;
                ClickEventHolder.lastClickEvent = toolBoxFragment2.stripEventPrefix("button_click_shengdian");
                return;
        }
    }
}
