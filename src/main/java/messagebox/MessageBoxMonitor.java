package messagebox;

import android.content.ComponentName;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import com.galneto.cleaner.business.messagebox.MonitorNotificationService;

import app.common.CoroutineUtils;

/** Binds the listener service again when access is granted but the system dropped the binding. */
public final class MessageBoxMonitor {

    private MessageBoxMonitor() {
    }

    public static void start() {
        if (!NotificationPermission.isGranted(CoroutineUtils.appInstance)) {
            return;
        }
        MessageBoxManager.init(CoroutineUtils.appInstance);
        if (MonitorNotificationService.connected == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(new ComponentName(CoroutineUtils.appInstance, MonitorNotificationService.class));
        }
    }
}
