/*
 * Opens the battery history detail screen, passing the text currently shown in timeView as the KEY
 * extra.
 */
package com.galneto.cleaner.business.battery.activity;

import android.content.Intent;

import com.talrobex.function.battery.activity.BaseBatteryHistoryActivity;

public class BatteryHistoryActivity extends BaseBatteryHistoryActivity {
    @Override
    public final void openHistoryDetail() {
        String time = timeView.getText().toString();
        Intent intent = new Intent(this, MonitorBatteryHistoryActivity.class);
        intent.putExtra("KEY", time);
        startActivity(intent);
    }
}
