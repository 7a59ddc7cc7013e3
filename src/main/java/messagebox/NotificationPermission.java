package messagebox;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the user gave the app notification access (needed to collect notifications). */
public final class NotificationPermission {

    private NotificationPermission() {
    }

    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
