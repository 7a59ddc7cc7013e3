package com.galneto.cleaner.business.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.business.app.activity.InstallPkgCleanActivity;
import com.galneto.cleaner.business.m.CoinVideoActivity;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import hc.HeaderItem;
import hc.ListItem;

/** The APK clean screen lists the .apk files on the storage; ticking their group and cleaning deletes them and counts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class InstallPkgCleanActivityTest {

    private static File apk(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        f.getParentFile().mkdirs();
        try (InputStream in = InstallPkgCleanActivityTest.class.getResourceAsStream("/apks/" + name)) {
            Files.copy(in, f.toPath());
        }
        return f;
    }

    @After
    public void tearDown() {
        UserSession.Holder.instance.logout();
    }

    @Test
    public void tickedPackagesAreDeletedAndCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File a = apk("plain-notes.apk");
        File b = apk("risky-popup.apk");
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // a paying user passes the screen's VIP check (the gate itself: VipGateTest)
        UserSession.Holder.instance.setUser(new UserBean(UserBean.VIP_USER, "7", "", "", "", 2, 4102444800000L, false, "t", true, 0, null));
        shadowOf(Looper.getMainLooper()).idle();

        InstallPkgCleanActivity page = Robolectric.buildActivity(InstallPkgCleanActivity.class).setup().get();
        for (int i = 0; i < 1000 && !page.scanFinished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.scanFinished);
        int packages = 0;
        for (ListItem item : page.adapter.items) {
            if (item instanceof HeaderItem) {
                ((HeaderItem) item).checked = true;
                page.onHeaderChecked((HeaderItem) item);
            } else {
                packages++;
            }
        }
        assertEquals(2, packages);
        long size = a.length() + b.length();
        page.cleanButton.performClick();
        assertFalse(a.exists());
        assertFalse(b.exists());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(2, page.deleteCount);
        assertEquals(size, page.deleteSize);
    }

    @Test
    public void aGuestsCleanOpensTheRewardVideoFirst() {
        InstallPkgCleanActivity page = Robolectric.buildActivity(InstallPkgCleanActivity.class).setup().get();
        page.cleanButton.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CoinVideoActivity.class.getName(), next.getComponent().getClassName());
    }
}
