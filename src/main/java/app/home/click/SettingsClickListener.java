/*
 * Handles two settings clicks selected by kind: 0 logs mine/download and opens
 * AppDownloadActivity, while every other value logs mine/policy and opens the in-app browser on
 * SettingsFragment.userAgreementUrl. Only the browser branch also reports a user action to
 * CheatMonitor.
 */
package app.home.click;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galneto.cleaner.business.app.activity.AppDownloadActivity;
import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.talrobex.shieldad.cheating.CheatMonitor;

import kotlin.jvm.internal.Intrinsics;
import stats.Analytics;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int kind) {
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
                Analytics.getInstance().logEvent("mine", "download");
                settingsFragment.startActivity(new Intent(settingsFragment.getContext(), AppDownloadActivity.class));
                return;
            default:
                Fragment settingsFragment2 = this.fragment;
                String agreementUrl2 = SettingsFragment.productAgreementUrl;
                Intrinsics.checkNotNullParameter(settingsFragment2, "this$0");
                Analytics.getInstance().logEvent("mine", "policy");
                // The browser intent is built from the static userAgreementUrl alone, with no
                // context from the fragment.
                settingsFragment2.startActivity(TalrobexBrowserActivity.newIntent(SettingsFragment.userAgreementUrl));
                // The user action is recorded after startActivity returns, so it follows the
                // browser request.
                CheatMonitor.Holder.INSTANCE.onUserAction();
                return;
        }
    }
}
