package com.galneto.cleaner.business.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galneto.cleaner.business.shortcuts.receiver.ShortcutInOReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.common.CoroutineUtils;
import app.launcher.ShortcutChecker;
import prefs.PrefStore;
import resultdata.ResultAdItem;
import usage.CoolingDelay;

import static org.robolectric.Shadows.shadowOf;

/** The one-key page does its work, pins itself, and the result list then drops its entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneKeyShortcutTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
    }

    @Test
    public void oneKeySpeedRunsAndPinsItsShortcut() throws Exception {
        OneKeyShortCutActivity page = Robolectric.buildActivity(OneKeyShortCutActivity.class,
                OneKeyShortCutActivity.createIntent(app, OneKeyShortCutActivity.TYPE_SPEED)).setup().get();
        for (int i = 0; i < 50 && !page.done; i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.done);
        assertEquals(1, CoolingDelay.getUseCount(5));
        assertTrue(PrefStore.getBoolean("isUserPhone", false, null));

        ResultAdItem entry = new ResultAdItem("one_key_speed", "一键加速", "", 0);
        assertTrue(new ShortcutChecker().invoke(entry));

        page.pinButton.performClick();
        assertEquals("one_key_speed", PrefStore.getString("sp_shortcut_temp_2save_key", null, null));
        // The launcher confirms through the receiver.
        new ShortcutInOReceiver().onReceive(app, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals("已添加到桌面", ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefStore.getString("sp_shortcut_temp_2save_key", null, null));

        assertFalse(new ShortcutChecker().invoke(entry));
        assertTrue(new ShortcutChecker().invoke(new ResultAdItem("cooling", "手机降温", "", 0)));
    }
}
