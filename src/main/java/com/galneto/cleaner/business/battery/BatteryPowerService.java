/*
 * Background service that reacts to delivered intents. On screen-on it may trigger a power-change
 * display, and it leaves the power-connect, power-disconnect and battery-change hooks empty. Its
 * notification click opens the battery info screen flagged with push_click. The static helpers
 * build a start intent carrying the power-change extra and start the service.
 */
package com.galneto.cleaner.business.battery;

import app.utils.CommonUtils;

import android.content.Intent;
import android.os.Build;

import com.galneto.cleaner.business.battery.activity.MonitorBatteryInfoActivity;
import com.talrobex.function.battery.BaseBatteryPowerService;

import battery.BatteryConfig;

import app.common.CoroutineUtils;

import app.launcher.ShortcutChecker;

public class BatteryPowerService extends BaseBatteryPowerService {
    public static  final int DEFAULT_VALUE = 0;

    @Override
    public final void handleIntent(Intent intent) {
        // A null intent, or an intent with no action, is ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_ON:
                // The display happens only while battery monitoring is enabled and strictly more
                // than the configured interval has passed since lastShowTime. For example, with an
                // interval of 600000 ms, a last display 300000 ms ago is skipped.
                if (ShortcutChecker.isBatteryMonitorEnabled() && System.currentTimeMillis() - lastShowTime > BatteryConfig.screenOnShowInterval.getValue()) {
                    log("ACTION_SCREEN_ON and show");
                    handlePowerChange(101);
                }
                break;
            default:
        }
    }

    @Override
    public final void onPowerDisconnected() {

    }

    @Override
    public final void onPowerConnected() {

    }

    @Override
    public final Intent getClickIntent() {
        return MonitorBatteryInfoActivity.createIntent(this).putExtra("push_click", true);
    }

    @Override
    public final void onBatteryChanged() {

    }

    public static Intent createPowerChangeIntent(int change){
        return new Intent(CoroutineUtils.appContext, BatteryPowerService.class).putExtra("key_battery_power_change", change);
    }

    /**
     * Below API 26 the service always starts. On 26 and above it starts only when
     * CommonUtils.hasAnyInstalledApp returns true.
     */
    public static void startPowerChangeService() {
        Intent intent = createPowerChangeIntent(101);
        if (Build.VERSION.SDK_INT < 26) {
            ShortcutChecker.startServiceSafely(intent);
        } else {
            if(CommonUtils.hasAnyInstalledApp()){
                ShortcutChecker.startServiceSafely(intent);
            }
        }
    }

}
