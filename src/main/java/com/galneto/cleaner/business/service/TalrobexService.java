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

import com.galneto.qnqlw.R;

import app.common.CoroutineUtils;

/**
 * The resident tool bar: a foreground service whose notification opens the app. The server's
 * "tools" switch (notificationConfig2) starts it.
 */
public final class TalrobexService extends Service {

    private static final String CHANNEL = "talrobex_tools";
    private static final int NOTIFICATION_ID = 1001;

    public static Intent createIntent() {
        return new Intent(CoroutineUtils.appInstance, TalrobexService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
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
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
