/*
 * Click handler for two more settings options, chosen by the index given at construction. Index 0
 * logs an analytics event and opens SettingActivity. Any other index opens the feedback screen
 * titled with the customer service string, then reports a user action to CheatMonitor.
 */
package app.home.click;

import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.setting.SettingActivity;
import com.galneto.cleaner.business.ui.FeedBackActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.galneto.qnqlw.R;
import com.talrobex.shieldad.cheating.CheatMonitor;

import kotlin.jvm.internal.Intrinsics;
import stats.Analytics;

public final class SettingsSecondClickListener implements View.OnClickListener {
    public final int optionIndex;
    public final SettingsFragment settingsFragment;

    @Override
    public final void onClick(View view) {
        switch (this.optionIndex) {
            case 0:
                SettingsFragment fragment0 = this.settingsFragment;
                String text0 = SettingsFragment.productAgreementUrl;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                Analytics.getInstance().logEvent("mine", "set");
                // This branch builds its intent from getContext, while the feedback branch reads
                // its string through the fragment's resources.
                fragment0.startActivity(new Intent(fragment0.getContext(), SettingActivity.class));
                return;
            default:
                SettingsFragment fragment1 = this.settingsFragment;
                String text1 = SettingsFragment.productAgreementUrl;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                FeedBackActivity.Companion component0 = FeedBackActivity.Companion;
                String text2 = fragment1.getString(R.string.customer_service);
                Intrinsics.checkNotNullExpressionValue(text2, "getString(R.string.customer_service)");
                fragment1.startActivity(component0.createIntent(text2));
                // The user action is reported after startActivity returns, so it is recorded only
                // when starting the feedback screen did not throw.
                CheatMonitor.Holder.INSTANCE.onUserAction();
                return;
        }
    }

    public SettingsSecondClickListener(SettingsFragment fragment, int index) {
        this.optionIndex = index;
        this.settingsFragment = fragment;
    }
}
