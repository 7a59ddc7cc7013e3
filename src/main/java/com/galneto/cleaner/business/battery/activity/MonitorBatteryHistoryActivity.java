package com.galneto.cleaner.business.battery.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.battery.BatteryHistory;

import java.util.List;

/**
 * The battery samples of one day (extra "KEY", as shown by the history page; today without it):
 * time, level, temperature, voltage and charge state.
 */
public class MonitorBatteryHistoryActivity extends BaseFrameActivity {

    public String day;
    public LinearLayout sampleList;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_battery_history);
        day = getIntent().getStringExtra("KEY");
        if (TextUtils.isEmpty(day)) {
            day = BatteryHistory.dayOf(System.currentTimeMillis());
        }
        NaviBar naviBar = findViewById(R.id.battery_detail_navi);
        naviBar.setTitle(getString(R.string.battery_history_title));
        ((TextView) findViewById(R.id.battery_detail_day)).setText(day);
        sampleList = findViewById(R.id.battery_detail_list);
        List<BatteryHistory.Sample> samples = BatteryHistory.getSamples(this, day);
        if (samples.isEmpty()) {
            addRow(getString(R.string.battery_history_empty));
        }
        for (BatteryHistory.Sample s : samples) {
            addRow(getString(R.string.battery_history_sample, DateFormat.format("HH:mm", s.time), s.level,
                    s.temperature, s.voltage / 1000f,
                    getString(s.charging ? R.string.battery_state_charging : R.string.battery_state_discharging)));
        }
    }

    private void addRow(String text) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_battery_history_day, sampleList, false);
        row.setText(text);
        sampleList.addView(row);
    }
}
