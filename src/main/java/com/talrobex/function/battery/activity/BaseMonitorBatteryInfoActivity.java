package com.talrobex.function.battery.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.battery.BatteryHistory;

/**
 * Battery monitor: level, temperature, voltage and charge state from the battery broadcast, kept
 * current while the page is in front, with the way to the history and, where offered, to the
 * resident notification setting.
 */
public abstract class BaseMonitorBatteryInfoActivity extends BaseFrameActivity {

    public TextView levelView;
    public TextView temperatureView;
    public TextView voltageView;
    public TextView statusView;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBattery(intent);
        }
    };

    public abstract void openHistory();

    /** True when the resident battery notification can be set up from here. */
    public abstract boolean isFeatureEnabled();

    public abstract void openHome();

    public abstract void openNotificationSetting();

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_battery_info);
        NaviBar naviBar = findViewById(R.id.batteryMonitorToday_nav);
        naviBar.setTitle(getString(R.string.battery_watch));
        levelView = findViewById(R.id.battery_monitor_level);
        temperatureView = findViewById(R.id.battery_monitor_temperature);
        voltageView = findViewById(R.id.battery_monitor_voltage);
        statusView = findViewById(R.id.battery_monitor_status);
        findViewById(R.id.battery_monitor_history).setOnClickListener(v -> openHistory());
        View notification = findViewById(R.id.battery_monitor_notification);
        notification.setVisibility(isFeatureEnabled() ? View.VISIBLE : View.GONE);
        notification.setOnClickListener(v -> openNotificationSetting());
        Intent battery = BatteryHistory.currentBatteryIntent(this);
        BatteryHistory.record(this, battery);
        showBattery(battery);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(batteryReceiver);
    }

    /** Opened alone (from the notification), the page leads back to the home screen. */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            openHome();
        }
        super.onBackPressed();
    }

    public void showBattery(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        BatteryHistory.Sample sample = BatteryHistory.fromIntent(intent, System.currentTimeMillis());
        levelView.setText(getString(R.string.battery_monitor_level, sample.level));
        temperatureView.setText(getString(R.string.battery_monitor_temperature, sample.temperature));
        voltageView.setText(getString(R.string.battery_monitor_voltage, sample.voltage / 1000f));
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int text;
        if (status == BatteryManager.BATTERY_STATUS_FULL) {
            text = R.string.battery_monitor_full;
        } else if (sample.charging) {
            text = R.string.battery_monitor_charging;
        } else {
            text = R.string.battery_monitor_discharging;
        }
        statusView.setText(text);
    }
}
