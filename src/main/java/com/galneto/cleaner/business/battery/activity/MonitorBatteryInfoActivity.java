/*
 * Battery monitor screen that routes its base class's navigation hooks to concrete screens:
 * history, home and resident notification settings. It reports its feature flag as off. After the
 * base setup on creation, an optional EXTRA_TITLE extra replaces the navigation bar title, and a
 * missing or empty title keeps the default. createIntent builds the plain launch intent, which the
 * battery service uses for its notification click.
 */
package com.galneto.cleaner.business.battery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galneto.cleaner.business.settings.activity.ResidentNotificationSettingActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.qnqlw.R;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.battery.activity.BaseMonitorBatteryInfoActivity;

public class MonitorBatteryInfoActivity extends BaseMonitorBatteryInfoActivity {

    public static Intent createIntent(Context context){
        return new Intent(context, MonitorBatteryInfoActivity.class);
    }

    @Override
    public final void openHistory() {
        startActivity(new Intent(this, BatteryHistoryActivity.class));
    }

    @Override
    public final boolean isFeatureEnabled() {
        return false;
    }


    @Override
    public final void openHome() {
        startActivity(MainActivity.createHomeIntent());
    }

    @Override
    public final void openNotificationSetting() {
        startActivity(new Intent(this, ResidentNotificationSettingActivity.class));
    }

    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        if(!TextUtils.isEmpty(title)){
            ((NaviBar) findViewById(R.id.batteryMonitorToday_nav)).setTitle(title);
        }
    }
}
