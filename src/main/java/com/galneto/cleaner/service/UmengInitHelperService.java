package com.galneto.cleaner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import stats.Analytics;

/**
 * Started from the splash: reports the launch to the statistics once the app is past consent
 * (the role the Umeng statistics init had), then stops.
 */
public class UmengInitHelperService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Analytics.getInstance().onEvent("app", "launch");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
