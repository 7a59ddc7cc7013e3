package messagebox;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the user let this app read notifications (the message box's listener access). */
public final class NotificationPermission {

    private NotificationPermission() {
    }

    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
