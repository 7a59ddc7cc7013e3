/*
 * Starts two toolbox features by kind: 0 opens photo cleaning and any other value opens the speed
 * test. Each branch passes its intent and a don't-exit message to
 * FeatureLauncher.Companion.launch, then records the click name after stripEventPrefix in the
 * static ClickEventHolder.lastClickEvent. Only the speed test branch logs a button_click event and
 * adds an EXTRA_TITLE; the photo branch records button_click_zhaopianguanli without sending it to
 * Analytics.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.clean.PhotoCleanActivity;
import com.galneto.cleaner.business.speed.SpeedBenchActivity;
import com.galneto.cleaner.home.fragment.ToolBoxFragment;
import com.galneto.qnqlw.R;

import java.util.Objects;

import analytics.ClickEventHolder;
import app.common.CoroutineUtils;
import feature.FeatureLauncher;
import kotlin.jvm.internal.Intrinsics;
import stats.Analytics;

public final class ToolBoxPhotoSpeedClickListener implements View.OnClickListener {
    public final int kind;
    public final ToolBoxFragment fragment;

    public ToolBoxPhotoSpeedClickListener(ToolBoxFragment toolBoxFragment, int kind) {
        this.kind = kind;
        this.fragment = toolBoxFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ToolBoxFragment toolBoxFragment = this.fragment;
                int defaultValue = ToolBoxFragment.DEFAULT_VALUE;
                // This branch has no explicit null check, so a null fragment fails at this call
                // instead.
                Context requireContext = toolBoxFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The photo cleaning intent gets no EXTRA_TITLE extra, unlike the other toolbox
                // launches.
                Intent createIntent = PhotoCleanActivity.IntentFactory.createIntent();
                String string = toolBoxFragment.getString(R.string.dont_exit_xiangce);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dont_exit_xiangce)");
                FeatureLauncher.Companion.launch(toolBoxFragment, requireContext, createIntent, "", false, string, null, 32, null);
                ClickEventHolder clickEventHolder = ClickEventHolder.INSTANCE;
                ClickEventHolder.lastClickEvent = toolBoxFragment.stripEventPrefix("button_click_zhaopianguanli");
                return;
            default:
                ToolBoxFragment toolBoxFragment2 = this.fragment;
                int defaultValue2 = ToolBoxFragment.DEFAULT_VALUE;
                Objects.requireNonNull(toolBoxFragment2);
                Analytics.getInstance().logEvent("button_click", "button_click_cesu");
                Context requireContext2 = toolBoxFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                int speedBenchValue = SpeedBenchActivity.MODE_DEFAULT;
                // The intent is created on the application instance from CoroutineUtils, while the
                // fragment's own context is still what gets passed to the launcher.
                Intent intent = new Intent(CoroutineUtils.appInstance, SpeedBenchActivity.class);
                intent.putExtra("EXTRA_TITLE", toolBoxFragment2.getString(R.string.test_net_speed));
                String string2 = toolBoxFragment2.getString(R.string.speed_test_dont_exit);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.speed_test_dont_exit)");
                FeatureLauncher.Companion.launch(toolBoxFragment2, requireContext2, intent, "", false, string2, null, 32, null);
                ClickEventHolder clickEventHolder2 = ClickEventHolder.INSTANCE;
                // The same full event key that was logged above is passed through stripEventPrefix
                // before it is stored.
                ClickEventHolder.lastClickEvent = toolBoxFragment2.stripEventPrefix("button_click_cesu");
                return;
        }
    }
}
