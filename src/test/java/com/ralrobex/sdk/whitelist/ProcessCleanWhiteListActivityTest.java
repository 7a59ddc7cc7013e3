package com.ralrobex.sdk.whitelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.BooleanSupplier;

import app.common.CoroutineUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProcessCleanWhiteListActivityTest {

    private ShadowPackageManager packages;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appContext = app;
        CoroutineUtils.appInstance = app;
        packages = shadowOf(app.getPackageManager());
        install("com.example.music", "音乐");
        install("com.example.notes", "笔记");
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(launcher);
        packages.addIntentFilterForActivity(launcher, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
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
    public void checkedAppIsKeptAndARemovedAppLeavesTheList() throws Exception {
        ProcessCleanWhiteListActivity activity =
                Robolectric.buildActivity(ProcessCleanWhiteListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_white_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Rows are sorted by label: 笔记 (notes) before 音乐 (music) in code-point order.
        CheckBox first = list.getChildAt(0).findViewById(R.id.cb_white);
        first.performClick();
        assertTrue(ProcessCleanWhiteListActivity.isWhiteListed(activity.rows.get(0).packageName));

        String removed = activity.rows.get(1).packageName;
        packages.removePackage(removed);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + removed)));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(ProcessCleanWhiteListActivity.isWhiteListed(removed));
        assertEquals(1, activity.rows.size());
    }
}
