package com.galneto.cleaner.business.clean.viewmodel;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.clean.actions.ScanResultFilter;
import app.common.CoroutineUtils;
import kotlin.Unit;
import scan.ScanItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The virus scan's local check: installed APKs whose MD5 is in the shipped list, sorted by risk level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VirusScanLocalTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        ScanResultFilter.INSTANCE.setResults(new ArrayList<>());
    }

    @After
    public void tearDown() {
        ScanResultFilter.INSTANCE.setResults(new ArrayList<>());
    }

    private void install(String pkg, String apkContent) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(apkContent.getBytes(StandardCharsets.UTF_8));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.name = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void installedApksAreSortedByTheirListedLevel() throws Exception {
        install("test.installed.high", "sample-adware-high");
        install("test.installed.mid", "sample-riskware-mid");
        install("test.installed.low", "sample-tool-low");
        install("test.installed.clean", "an app not in the list");

        VirusKillActivityViewModel viewModel = new VirusKillActivityViewModel();
        boolean[] done = {false};
        viewModel.callback = () -> {
            done[0] = true;
            return Unit.INSTANCE;
        };
        viewModel.startScanLocal();
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);

        assertEquals(3, ScanResultFilter.INSTANCE.getResults().size());
        ScanItem high = ScanResultFilter.INSTANCE.highRisk().get(0);
        assertEquals("test.installed.high", high.getInfo().getPackageName());
        assertEquals(9, high.getInfo().getScore());
        assertEquals("test.installed.mid", ScanResultFilter.INSTANCE.midRisk().get(0).getInfo().getPackageName());
        assertEquals("test.installed.low", ScanResultFilter.INSTANCE.lowRisk().get(0).getInfo().getPackageName());
        assertEquals(1, ScanResultFilter.INSTANCE.highRisk().size());
        assertEquals(1, ScanResultFilter.INSTANCE.midRisk().size());
    }
}
