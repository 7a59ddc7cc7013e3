package com.galneto.cleaner.business.battery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.galneto.cleaner.business.battery.BatteryPowerService;
import com.galneto.cleaner.business.battery.activity.BatteryHistoryActivity;
import com.galneto.cleaner.business.battery.activity.MonitorBatteryHistoryActivity;
import com.galneto.qnqlw.R;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.battery.BatteryHistory;
import com.talrobex.newbattery.charge.ChargeProtectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.CoroutineUtils;
import battery.BatteryConfig;
import prefs.PrefStore;

/** Charge protection and the battery history show what the emulated battery reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryToolsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
    }

    @Test
    public void chargeProtectionShowsTheChargingState() {
        ChargeProtectionActivity2 page = Robolectric.buildActivity(ChargeProtectionActivity2.class,
                new Intent(app, ChargeProtectionActivity2.class).putExtra("EXTRA_TITLE", "充电保护")).setup().get();

        assertEquals("充电保护", ((NaviBar) page.findViewById(R.id.title_bar)).titleView.getText().toString());
        assertEquals("正在充电（充电器）", page.stateView.getText().toString());
        assertEquals("电量 80%", page.levelView.getText().toString());
        assertEquals("电池温度 31.2°C", page.temperatureView.getText().toString());

        assertFalse(ChargeProtectionActivity.isProtectionEnabled());
        page.protectionSwitch.performClick();
        assertTrue(ChargeProtectionActivity.isProtectionEnabled());
    }

    @Test
    public void historyRecordsTodayAndOpensItsDetail() {
        BatteryHistoryActivity history = Robolectric.buildActivity(BatteryHistoryActivity.class).setup().get();
        String today = BatteryHistory.dayOf(System.currentTimeMillis());
        assertEquals(today, history.timeView.getText().toString());
        assertEquals(1, BatteryHistory.getSamples(app, today).size());

        history.dayList.getChildAt(0).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(MonitorBatteryHistoryActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(today, detail.getStringExtra("KEY"));

        MonitorBatteryHistoryActivity page = Robolectric.buildActivity(MonitorBatteryHistoryActivity.class, detail).setup().get();
        String row = ((TextView) page.sampleList.getChildAt(0)).getText().toString();
        assertTrue(row, row.contains("电量 80%") && row.contains("31.2°C") && row.contains("4.10V") && row.contains("充电中"));
    }

    @Test
    public void batteryCardShowsOnScreenOnAtMostOncePerInterval() {
        BatteryPowerService service = Robolectric.buildService(BatteryPowerService.class).create().get();
        Intent screenOn = new Intent(Intent.ACTION_SCREEN_ON);
        service.handleIntent(screenOn);
        assertEquals(0, service.lastShowTime);

        PrefStore.putBoolean("key_battery_watch", true, "sp_foreground_notification");
        service.handleIntent(screenOn);
        long shown = service.lastShowTime;
        assertTrue(shown > 0);
        assertEquals(service.getString(R.string.cfg_battery_charging, "80%"),
                shadowOf(service).getLastForegroundNotification().extras.getString("android.text"));

        service.lastShowTime = shown - BatteryConfig.screenOnShowInterval.getValue() + 60_000;
        service.handleIntent(screenOn);
        assertEquals(shown - BatteryConfig.screenOnShowInterval.getValue() + 60_000, service.lastShowTime);
        service.lastShowTime = shown - BatteryConfig.screenOnShowInterval.getValue() - 1;
        service.handleIntent(screenOn);
        assertTrue(service.lastShowTime >= shown);
    }
}
