package reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galneto.qnqlw.R;

import app.common.CoroutineUtils;
import messagebox.MessageBoxManager;
import msgbox.MessageBoxConfig;

/**
 * The message box's reminder notification: "N notifications captured", opening the page of the
 * config's intent provider. It goes away when the box is empty or the notice is off.
 */
public final class ReminderManager {

    public static final int NOTIFICATION_ID = 10404;
    public static final String CHANNEL_ID = "message_box";

    private static final ReminderManager INSTANCE = new ReminderManager();

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        Context context = CoroutineUtils.appInstance;
        if (context == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        MessageBoxConfig config = MessageBoxConfig.current;
        int count = MessageBoxManager.getInstance().getCount();
        if (count <= 0 || (config != null && !config.noticeEnabled)) {
            nm.cancel(NOTIFICATION_ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.message_box_channel), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.message_box_channel))
                .setContentText(context.getString(R.string.message_box_reminder, count))
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        Intent intent = config == null || config.intentProvider == null ? null : config.intentProvider.createIntent();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
