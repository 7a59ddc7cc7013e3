package com.galneto.cleaner.business.clean.cooling;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.ralrobex.sdk.whitelist.ProcessCleanWhiteListActivity;
import com.talrobex.framework.base.BaseFrameActivity;

import app.common.CoroutineUtils;

/**
 * The cooling settings: the ways to the auto-cooling settings and to the apps kept out of
 * cooling and boost (the process-clean whitelist).
 */
public class CoolingSettingActivity extends BaseFrameActivity {

    public static Intent createIntent() {
        return new Intent(CoroutineUtils.appInstance, CoolingSettingActivity.class);
    }

    public static Intent newIntent() {
        return createIntent();
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_cooling_setting);
        findViewById(R.id.cooling_setting_auto).setOnClickListener(v ->
                startActivity(new Intent(this, AutoCoolingSettingActivity.class)));
        findViewById(R.id.cooling_setting_white_list).setOnClickListener(v ->
                startActivity(new Intent(this, ProcessCleanWhiteListActivity.class)));
    }
}
