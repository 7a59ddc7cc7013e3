package com.galneto.cleaner.business.clean;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.business.ad.CleanProcessAdActivity;
import com.galneto.cleaner.business.adware.VirusScanResultActivity;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import app.clean.actions.ScanResultFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The virus scan from its screen: a listed APK leads to the result list, nothing risky to the safe page (type 18);
 * uninstalling the listed app from the list leads to the "uninstall done" page (type 17).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class VirusKillRouteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ScanResultFilter.INSTANCE.setResults(new ArrayList<>());
    }

    /** Installs one of the test APKs the way the start command does (--apks). */
    private void install(String name) throws Exception {
        File apk = new File(app.getCacheDir(), name);
        try (InputStream in = getClass().getResourceAsStream("/apks/" + name)) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        PackageInfo info = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private Intent scan() throws Exception {
        ActivityController<VirusKillActivity> c = Robolectric.buildActivity(VirusKillActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            next = shadowOf(c.get()).getNextStartedActivity();
        }
        assertNotNull("the scan opened no page", next);
        return next;
    }

    @Test
    public void listedApkOpensTheResultListElseTheSafePage() throws Exception {
        install("plain-notes.apk");
        Intent safe = scan();
        assertEquals(CommonResultAnimActivity.class.getName(), safe.getComponent().getClassName());
        assertEquals(18, safe.getIntExtra("extra_page_type", -1));

        install("risky-popup.apk");
        Intent risky = scan();
        assertEquals(VirusScanResultActivity.class.getName(), risky.getComponent().getClassName());
        assertEquals(1, ScanResultFilter.INSTANCE.highRisk().size());
        assertEquals("com.example.adware.popup", ScanResultFilter.INSTANCE.highRisk().get(0).getInfo().getPackageName());
        assertEquals(0, ScanResultFilter.INSTANCE.midRisk().size());

        ActivityController<VirusScanResultActivity> list = Robolectric.buildActivity(VirusScanResultActivity.class, risky).setup();
        list.get().findViewById(com.galneto.qnqlw.R.id.execute).performClick();
        Intent delete = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.adware.popup", delete.getDataString());
        // the system uninstaller removes it and says so
        shadowOf(app.getPackageManager()).removePackage("com.example.adware.popup");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, delete.getData()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent done = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(CleanProcessAdActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(17, done.getIntExtra("extra_page_type", -1));
    }
}
