package com.galneto.cleaner.business.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.common.CoroutineUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUninstallActivityTest {

    private ShadowPackageManager packages;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appContext = app;
        CoroutineUtils.appInstance = app;
        packages = shadowOf(app.getPackageManager());
        install("com.example.small", 100, 0);
        install("com.example.big", 5000, 0);
        install("com.example.system", 9000, ApplicationInfo.FLAG_SYSTEM);
    }

    private void install(String pkg, int apkBytes, int flags) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[apkBytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.flags = flags;
        packages.installPackage(info);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void listsUserAppsBiggestFirstAndOpensTheUninstallPrompt() throws Exception {
        AppUninstallActivity activity = Robolectric.buildActivity(AppUninstallActivity.class,
                AppUninstallActivity.createIntent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // System apps and the app itself are left out; the bigger package comes first.
        assertEquals("com.example.big", activity.items.get(0).packageName);
        assertEquals("com.example.small", activity.items.get(1).packageName);

        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(1).findViewById(R.id.btn_uninstall).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.small", started.getDataString());
    }
}
