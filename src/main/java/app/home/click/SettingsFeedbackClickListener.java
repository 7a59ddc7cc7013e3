/*
 * Handles two settings entries by kind: 0 logs mine/feedback, opens the feedback screen with an
 * empty string argument and reports a user action to CheatMonitor, while any other value shows a
 * ContactCsDialog built on the fragment's context.
 */
package app.home.click;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galneto.cleaner.business.ui.FeedBackActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.talrobex.shieldad.cheating.CheatMonitor;

import app.dialog2.ContactCsDialog;
import kotlin.jvm.internal.Intrinsics;
import stats.Analytics;

public final class SettingsFeedbackClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsFeedbackClickListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                String agreementUrl = SettingsFragment.productAgreementUrl;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics.getInstance().logEvent("mine", "feedback");
                fragment.startActivity(FeedBackActivity.Companion.createIntent(""));
                // This runs after startActivity, so the user action is recorded only once the
                // feedback screen has been requested.
                CheatMonitor.Holder.INSTANCE.onUserAction();
                return;
            default:
                Fragment fragment2 = this.fragment;
                String agreementUrl2 = SettingsFragment.productAgreementUrl;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // requireContext throws if the fragment is detached, so the dialog is never built
                // without a context.
                Context requireContext = fragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                new ContactCsDialog(requireContext).show();
                return;
        }
    }
}
