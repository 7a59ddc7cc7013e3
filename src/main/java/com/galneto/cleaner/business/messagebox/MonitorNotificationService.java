package com.galneto.cleaner.business.messagebox;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import messagebox.MessageBoxManager;

/**
 * Notification access service: while the message box is open, other apps' clearable
 * notifications move from the status bar into the box.
 */
public class MonitorNotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (MessageBoxManager.collect(sbn)) {
            cancelNotification(sbn.getKey());
        }
    }
}
