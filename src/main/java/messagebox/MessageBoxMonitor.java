package messagebox;

import android.content.ComponentName;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import com.galneto.cleaner.business.messagebox.MonitorNotificationService;

/** Makes sure the notification service is connected once access is given. */
public final class MessageBoxMonitor {

    private MessageBoxMonitor() {
    }

    public static void start() {
        if (MessageBoxManager.application == null || Build.VERSION.SDK_INT < 24
                || !NotificationPermission.isGranted(MessageBoxManager.application)) {
            return;
        }
        NotificationListenerService.requestRebind(
                new ComponentName(MessageBoxManager.application, MonitorNotificationService.class));
    }
}
