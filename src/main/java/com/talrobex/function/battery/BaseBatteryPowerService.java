package com.talrobex.function.battery;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galneto.qnqlw.R;

import logging.Logger;

/**
 * The battery monitor service. It follows charger and screen events; a start with the extra
 * "key_battery_power_change" shows the battery notice (the battery's level and charging state),
 * which opens getClickIntent(). Subclasses decide what the other events do.
 */
public abstract class BaseBatteryPowerService extends Service {

    private static final String CHANNEL = "battery_monitor";
    private static final int NOTIFICATION_ID = 1002;

    /* When the battery notice was last shown (ms). */
    public long lastShowTime;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                onPowerConnected();
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                onPowerDisconnected();
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                onBatteryChanged();
            } else {
                handleIntent(intent);
            }
        }
    };

    public abstract void handleIntent(Intent intent);

    public abstract void onPowerConnected();

    public abstract void onPowerDisconnected();

    public abstract void onBatteryChanged();

    public abstract Intent getClickIntent();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("key_battery_power_change")) {
            handlePowerChange(intent.getIntExtra("key_battery_power_change", 101));
        }
        return START_STICKY;
    }

    /** Shows the battery notice with the level and charging state of the sticky battery intent. */
    public void handlePowerChange(int change) {
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100) : 100;
        int percent = level >= 0 && scale > 0 ? level * 100 / scale : -1;
        int status = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.cfg_battery_channel), NotificationManager.IMPORTANCE_LOW));
        }
        String text = getString(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL ? R.string.cfg_battery_charging : R.string.cfg_battery_discharging,
                percent >= 0 ? percent + "%" : "--");
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.cfg_battery_title))
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(this, 0, getClickIntent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        lastShowTime = System.currentTimeMillis();
        log("battery notice " + change + " " + text);
    }

    public void log(String msg) {
        Logger.debug("BatteryPowerService", msg);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
