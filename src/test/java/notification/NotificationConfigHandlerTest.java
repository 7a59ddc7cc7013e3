package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.business.service.TalrobexService;
import com.galneto.cleaner.business.vip.clean.boost.BoostAppActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import prefs.PrefStore;

/**
 * The server's notificationConfig2: "tools" on starts the resident notification, whose shortcuts open
 * the clean, boost and cooling screens; "tools" off leaves it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class NotificationConfigHandlerTest {

    private static final String FILE = "sp_foreground_notification";

    @Test
    public void toolsOnStartsTheResidentNotificationWhoseShortcutsOpenTheTools() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        assertTrue(new NotificationConfigHandler().handleResponse(true, new JSONObject().put("tools", true).put("battery_watch", false)));
        assertTrue(PrefStore.getBoolean("key_tools", false, FILE));
        assertTrue(PrefStore.getLong("key_last_refresh_time", 0L, FILE) > 0L);
        Intent started = shadowApp.getNextStartedService();
        assertEquals(TalrobexService.class.getName(), started.getComponent().getClassName());

        ServiceController<TalrobexService> controller = Robolectric.buildService(TalrobexService.class, started).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // as from the home entries: a guest's boost opens the teaser
        String[] screens = {TrashCleanActivity.class.getName(), BoostAppActivity.class.getName(), CoolingDownActivity.class.getName()};
        assertEquals(screens.length, notification.actions.length);
        for (int i = 0; i < screens.length; i++) {
            // A tap on the shortcut opens its tool.
            notification.actions[i].actionIntent.send();
            assertEquals(screens[i], shadowApp.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void toolsOffLeavesTheNotificationOff() throws Exception {
        PrefStore.putBoolean("key_tools", true, FILE);
        new NotificationConfigHandler().handleResponse(true, new JSONObject().put("battery_watch", false));
        assertFalse(PrefStore.getBoolean("key_tools", true, FILE));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // A later start (e.g. after the weather switch changed) stops at once.
        TalrobexService service = Robolectric.buildService(TalrobexService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(service).getLastForegroundNotification());
    }
}
