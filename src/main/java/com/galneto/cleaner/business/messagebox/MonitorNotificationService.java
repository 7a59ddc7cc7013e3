package com.galneto.cleaner.business.messagebox;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import messagebox.MessageBoxManager;

/**
 * Feeds the message box: every notification posted while access is granted, and the ones already
 * showing when the system connects. While connected it removes cleaned messages from the status
 * bar.
 */
public class MonitorNotificationService extends NotificationListenerService implements MessageBoxManager.Canceller {

    /** The connected service, or null. */
    public static volatile MonitorNotificationService connected;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        connected = this;
        MessageBoxManager manager = MessageBoxManager.getInstance();
        manager.setCanceller(this);
        StatusBarNotification[] active = getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                manager.capture(this, sbn);
            }
        }
    }

    @Override
    public void onListenerDisconnected() {
        if (connected == this) {
            connected = null;
            MessageBoxManager.getInstance().setCanceller(null);
        }
        super.onListenerDisconnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        MessageBoxManager.getInstance().capture(this, sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        MessageBoxManager.getInstance().onRemoved(this, sbn.getKey());
    }

    @Override
    public void cancel(String key) {
        try {
            cancelNotification(key);
        } catch (RuntimeException ignored) {
            // Not bound any more: the entry is gone from the box all the same.
        }
    }
}
