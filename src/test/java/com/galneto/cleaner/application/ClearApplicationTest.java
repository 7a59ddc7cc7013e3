package com.galneto.cleaner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.galneto.qnqlw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import analytics.AppInitializer;
import analytics.StartupTask;
import app.ads.AdAdapter;
import app.ads2.AdManager;
import app.common.CoroutineUtils;
import core.Global;
import lifecycle.ActivityTracker;
import logging.LogPrinter;
import logging.Logger;
import prefs.PrefStore;

/**
 * The Application the manifest names: it sets the process globals and logging, tracks activities,
 * and holds the deferred init back until the user has accepted the privacy terms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class ClearApplicationTest {

    @Test
    public void setsGlobalsAndRunsTheDeferredInitOnlyAfterConsent() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ClearApplication);
        assertSame(app, CoroutineUtils.appInstance);
        assertEquals("com.galneto.qnqlw", Global.appInfo.packageName);
        assertEquals(app.getString(R.string.app_name), Global.appInfo.appName);
        assertEquals("ch000", Global.appInfo.channel);
        assertEquals(1, Logger.printers.size());
        assertTrue(Logger.printers.get(0) instanceof LogPrinter.Console);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, ActivityTracker.getTopActivity());

        // No consent yet: both phases stop early (flags cleared as in a new process).
        assertSame(app, AppInitializer.application);
        AppInitializer.baseInitDone = false;
        AppInitializer.appInitDone = false;
        AppInitializer.initBaseContext(app, false);
        AppInitializer.onCreateInit();
        assertFalse(AppInitializer.baseInitDone);
        assertFalse(AppInitializer.appInitDone);

        PrefStore.putInt("sp_accept_lds_privacy_code", 1, "app");
        assertTrue(ClearApplication.isPrivacyAccepted());
        AppInitializer.initBaseContext(app, false);
        AppInitializer.onCreateInit();
        assertTrue(AppInitializer.baseInitDone);
        assertTrue(AppInitializer.appInitDone);
        assertTrue(AdManager.ManagerInstanceHolder.INSTANCE.callbacks instanceof AdAdapter);
    }

    @Test
    public void theInstallTimeStaysFromTheFirstLaunch() throws Exception {
        StartupTask.startupTask.run();
        long installed = PrefStore.getLong("indtalled_time", 0L, null);
        Thread.sleep(5);
        StartupTask.startupTask.run();
        assertEquals(installed, PrefStore.getLong("indtalled_time", 0L, null));
    }
}
