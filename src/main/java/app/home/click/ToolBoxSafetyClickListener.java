/*
 * Launches two toolbox entries by kind: 0 opens the Wi-Fi safety check after logging two analytics
 * events, and any other value calls FeatureLauncher with no intent and the
 * button_click_huiyuantime tag. Both branches pass true as the fourth launch argument, where the
 * other toolbox clicks pass false.
 */
package app.home.click;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.safe.WifiSafetyCheckActivity;
import com.galneto.cleaner.home.fragment.ToolBoxFragment;
import com.galneto.qnqlw.R;

import java.util.Objects;

import analytics.ClickEventHolder;
import app.common.CoroutineUtils;
import feature.FeatureLauncher;
import kotlin.jvm.internal.Intrinsics;
import stats.Analytics;

public final class ToolBoxSafetyClickListener implements View.OnClickListener {
    public final int kind;
    public final ToolBoxFragment fragment;

    public ToolBoxSafetyClickListener(ToolBoxFragment toolBoxFragment, int kind) {
        this.kind = kind;
        this.fragment = toolBoxFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ToolBoxFragment toolBoxFragment = this.fragment;
                int defaultValue = ToolBoxFragment.DEFAULT_VALUE;
                Objects.requireNonNull(toolBoxFragment);
                Analytics.getInstance().logEvent("button_click", "button_click_jiance");
                Context requireContext = toolBoxFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                int safetyCheckValue = WifiSafetyCheckActivity.DEFAULT_VALUE;
                Application application = CoroutineUtils.appInstance;
                // A second event, safe_ad/wifi_safe_monitor_page_show, is logged before the launch
                // call, not by the page itself.
                Analytics.getInstance().logEvent("safe_ad", "wifi_safe_monitor_page_show");
                Intent intent = new Intent(application, WifiSafetyCheckActivity.class);
                intent.putExtra("EXTRA_TITLE", toolBoxFragment.getString(R.string.net_detect));
                // Passes the jiance tag with the true flag; lastClickEvent is updated only after
                // launch returns.
                FeatureLauncher.Companion.launch(toolBoxFragment, requireContext, intent, "jiance", true, null, null, 48, null);
                ClickEventHolder clickEventHolder = ClickEventHolder.INSTANCE;
                ClickEventHolder.lastClickEvent = toolBoxFragment.stripEventPrefix("button_click_jiance");
                return;
            default:
                ToolBoxFragment toolBoxFragment2 = this.fragment;
                int defaultValue2 = ToolBoxFragment.DEFAULT_VALUE;
                Context requireContext2 = toolBoxFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                // Passes a null intent together with the button_click_huiyuantime tag; unlike case
                // 0, no event is logged and lastClickEvent keeps its previous value.
                FeatureLauncher.Companion.launch(toolBoxFragment2, requireContext2, null, "button_click_huiyuantime", true, null, null, 48, null);
                return;
        }
    }
}
