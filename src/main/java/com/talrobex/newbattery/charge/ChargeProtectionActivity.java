package com.talrobex.newbattery.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.battery.BatteryHistory;

import prefs.PrefStore;

/**
 * Charge protection: the charging state as the battery reports it (charging or not and how,
 * level, temperature), kept current while the page shows, and the protection switch.
 */
public class ChargeProtectionActivity extends BaseFrameActivity {

    public static final String KEY_ENABLED = "charge_protection_enabled";

    public TextView stateView;
    public TextView levelView;
    public TextView temperatureView;
    public CompoundButton protectionSwitch;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBattery(intent);
        }
    };

    public static boolean isProtectionEnabled() {
        return PrefStore.getBoolean(KEY_ENABLED, false, null);
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_protection);
        ((NaviBar) findViewById(R.id.title_bar)).setTitle(getString(R.string.charge_protection_title));
        stateView = findViewById(R.id.charge_state);
        levelView = findViewById(R.id.charge_level);
        temperatureView = findViewById(R.id.charge_temperature);
        protectionSwitch = findViewById(R.id.charge_switch);
        protectionSwitch.setChecked(isProtectionEnabled());
        protectionSwitch.setOnCheckedChangeListener((button, checked) -> PrefStore.putBoolean(KEY_ENABLED, checked, null));
        showBattery(BatteryHistory.currentBatteryIntent(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showBattery(registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    public void showBattery(Intent battery) {
        if (battery == null || stateView == null) {
            return;
        }
        BatteryHistory.Sample sample = BatteryHistory.fromIntent(battery, System.currentTimeMillis());
        if (sample.charging) {
            int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int how = plugged == BatteryManager.BATTERY_PLUGGED_AC ? R.string.charge_plug_ac
                    : plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS ? R.string.charge_plug_wireless : R.string.charge_plug_usb;
            stateView.setText(getString(R.string.charge_state_charging, getString(how)));
        } else {
            stateView.setText(R.string.charge_state_not_charging);
        }
        levelView.setText(getString(R.string.charge_level, sample.level));
        temperatureView.setText(getString(R.string.charge_temperature, sample.temperature));
    }
}
