/*
 * Click handler for two settings options, chosen by the index given at construction. Index 0 opens
 * the bind or unbind screen after checking that VipEnvironment has an environment. Any other index
 * logs an analytics event and opens the in-app browser on the product agreement URL.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;
import com.galneto.cleaner.business.vip.ui.activity.AlipayUnbindOrBindActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import stats.Analytics;
import vip.VipEnvironment;

public final class SettingsFirstClickListener implements View.OnClickListener {
    public final int optionIndex;
    public final SettingsFragment settingsFragment;

    @Override
    public final void onClick(View view) {
        switch (this.optionIndex) {
            case 0:
                SettingsFragment fragment0 = this.settingsFragment;
                String text0 = SettingsFragment.productAgreementUrl;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                VipEnvironment component0 = VipEnvironment.INSTANCE;
                Context context0 = fragment0.requireContext();
                Intrinsics.checkNotNullExpressionValue(context0, "requireContext()");
                // requireNonNull throws NullPointerException when getVipEnvironment returns null,
                // so the screen opens only when an environment is set.
                Objects.requireNonNull(component0.getVipEnvironment());
                fragment0.startActivity(new Intent(context0, AlipayUnbindOrBindActivity.class));
                return;
            default:
                SettingsFragment fragment1 = this.settingsFragment;
                String text1 = SettingsFragment.productAgreementUrl;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                Analytics.getInstance().logEvent("mine", "policy");
                // The URL is read from SettingsFragment's static field at click time, so a change
                // made to that field before the tap takes effect.
                fragment1.startActivity(TalrobexBrowserActivity.newIntent(SettingsFragment.productAgreementUrl));
                return;
        }
    }

    public SettingsFirstClickListener(SettingsFragment fragment, int index) {
        this.optionIndex = index;
        this.settingsFragment = fragment;
    }
}
