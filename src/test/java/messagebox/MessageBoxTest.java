package messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;

import android.content.Intent;
import android.os.Looper;

import com.galneto.cleaner.business.activity.MessageBoxClearActivity;
import com.galneto.cleaner.business.messagebox.MonitorNotificationService;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.time.Duration;

import app.common.CoroutineUtils;

/** Notifications showing on the phone are captured into the box, and cleaning removes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageBoxTest {

    private MonitorNotificationService service;
    private ShadowNotificationListenerService shadow;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        MessageBoxManager.getInstance().attach(app);
        MessageBoxManager.getInstance().cleanAll();
        service = Robolectric.buildService(MonitorNotificationService.class).create().get();
        shadow = shadowOf(service);
    }

    private static Notification notification(String title, boolean ongoing) {
        return new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText("text of " + title).setOngoing(ongoing).build();
    }

    @Test
    public void capturesShowingNotificationsAndCleaningRemovesThem() {
        shadow.addActiveNotification("com.example.news", 1, notification("头条", false));
        shadow.addActiveNotification("com.example.shop", 2, notification("优惠", false));
        service.onListenerConnected();

        MessageBoxManager box = MessageBoxManager.getInstance();
        assertEquals(2, box.getCount());
        assertEquals("com.example.shop", box.getMessages().get(0).packageName);
        assertEquals("优惠", box.getMessages().get(0).title);

        assertEquals(2, box.cleanAll());
        assertEquals(0, box.getCount());
        assertEquals(0, service.getActiveNotifications().length);
    }

    @Test
    public void keepsOnlyOtherAppsClearableNotifications() {
        shadow.addActiveNotification(RuntimeEnvironment.getApplication().getPackageName(), 3, notification("own", false));
        shadow.addActiveNotification("com.example.music", 4, notification("playing", true));
        shadow.addActiveNotification("com.example.chat", 5, notification("消息", false));
        service.onListenerConnected();

        assertEquals(1, MessageBoxManager.getInstance().getCount());
        MessageItem item = MessageBoxManager.getInstance().getMessages().get(0);
        assertEquals("com.example.chat", item.packageName);

        // Removed by its app: it leaves the box as well.
        service.onNotificationRemoved(service.getActiveNotifications()[2]);
        assertTrue(MessageBoxManager.getInstance().getMessages().isEmpty());
    }

    @Test
    public void cleanPageEmptiesTheBoxAndReportsTheCount() {
        shadow.addActiveNotification("com.example.news", 1, notification("头条", false));
        shadow.addActiveNotification("com.example.shop", 2, notification("优惠", false));
        service.onListenerConnected();

        MessageBoxClearActivity page = Robolectric.buildActivity(MessageBoxClearActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageBoxClearActivity.class).putExtra("from_box", true)).setup().get();
        assertEquals(2, page.messageCount);
        assertEquals(0, MessageBoxManager.getInstance().getCount());
        assertEquals(0, service.getActiveNotifications().length);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonResultAnimActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(4, result.getIntExtra("extra_page_type", 0));
        assertEquals(2, result.getIntExtra("extra_notification_count", 0));
    }
}
