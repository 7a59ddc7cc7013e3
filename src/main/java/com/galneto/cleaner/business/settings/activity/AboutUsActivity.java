package com.galneto.cleaner.business.settings.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;

/**
 * "About us" from the "mine" tab: the app's name and installed version.
 */
public class AboutUsActivity extends BaseFrameActivity {

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        TextView versionText = findViewById(R.id.about_version);
        versionText.setText(getString(R.string.about_us_version, versionName()));
    }

    private String versionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
