/*
 * Handles two settings clicks chosen by kind: 0 logs the mine/us event and opens AboutUsActivity,
 * while any other value opens VipPaidHistoryActivity without logging. Each branch checks the
 * fragment for null with a Kotlin intrinsic and starts the activity from the fragment itself.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galneto.cleaner.business.settings.activity.AboutUsActivity;
import com.galneto.cleaner.business.vip.ui.VipPaidHistoryActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import stats.Analytics;
import vip.VipEnvironment;

public final class SettingsAboutClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsAboutClickListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                String agreementUrl = SettingsFragment.productAgreementUrl;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Analytics.getInstance().logEvent("mine", "us");
                // getContext returns null instead of throwing when the fragment is detached,
                // whereas the other branch uses requireContext.
                settingsFragment.startActivity(new Intent(settingsFragment.getContext(), AboutUsActivity.class));
                return;
            default:
                Fragment settingsFragment2 = this.fragment;
                String agreementUrl2 = SettingsFragment.productAgreementUrl;
                Intrinsics.checkNotNullParameter(settingsFragment2, "this$0");
                VipEnvironment vipEnvironment = VipEnvironment.INSTANCE;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so the intent is never built with a null context.
                Context requireContext = settingsFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Throws NullPointerException when VipEnvironment returns no environment, and this
                // happens before the paid history screen is started.
                Objects.requireNonNull(vipEnvironment.getVipEnvironment());
                settingsFragment2.startActivity(new Intent(requireContext, VipPaidHistoryActivity.class));
                return;
        }
    }
}
