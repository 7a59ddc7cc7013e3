package com.galneto.cleaner.business.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.qnqlw.R;

import app.common.CoroutineUtils;
import prefs.PrefStore;
import vip.VipEnvironment;

/**
 * The resident tool bar: a foreground service whose notification opens the app and, while the
 * server's "tools" switch (notificationConfig2, stored as key_tools) is on, offers the clean,
 * boost and cooling shortcuts. With the tools off it stops.
 */
public final class TalrobexService extends Service {

    public static final String CHANNEL = "talrobex_tools";
    public static final int NOTIFICATION_ID = 1001;

    public static Intent createIntent() {
        return new Intent(CoroutineUtils.appInstance, TalrobexService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!PrefStore.getBoolean("key_tools", false, "sp_foreground_notification")) {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.cfg_tools_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent content = open != null ? PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE) : null;
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.cfg_tools_text))
                .setContentIntent(content)
                .addAction(R.drawable.exit_app_icon_clean, getString(R.string.r1_tools_clean), tool(1, TrashCleanActivity.createIntent()))
                .addAction(R.drawable.exit_app_icon_boost, getString(R.string.r1_tools_boost), tool(2, VipEnvironment.INSTANCE.createBoostIntent(this)))
                .addAction(R.drawable.exit_app_icon_cooling, getString(R.string.r1_tools_cooling), tool(3, CoolingDownActivity.createIntent()))
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    /** A shortcut opening its tool screen from the notification. */
    private PendingIntent tool(int requestCode, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
