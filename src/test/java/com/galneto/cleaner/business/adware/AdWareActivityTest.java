package com.galneto.cleaner.business.adware;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import app.common.CoroutineUtils;
import app.safe.DangerListManager;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.qnqlw.R;
import config.AppInfo;
import core.Global;
import scandata.DangerItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The adware list shows the installed black-listed apps; once none is left the result page (type 17) opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdWareActivityTest {
    private static final String PKG = "com.example.fakecleaner";

    @After
    public void tearDown() {
        DangerListManager.scanKeywordConfig.blackList.clear();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static PackageInfo pkg(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    @Test
    public void listsBlackListedAppsThenOpensTheResultPageWhenNoneIsLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        if (Global.appInfo == null) {
            Global.appInfo = new AppInfo(161, "4.6", "com.galneto.qnqlw", "ch000", "清理大师", 0, "qnqlw");
        }
        DangerItem item = new DangerItem();
        item.comment = "仿冒清理软件";
        DangerListManager.scanKeywordConfig.blackList.put(PKG, item);
        shadowOf(app.getPackageManager()).installPackage(pkg(PKG));
        shadowOf(app.getPackageManager()).installPackage(pkg("com.example.notes"));

        ActivityController<AdWareActivity> controller = Robolectric.buildActivity(AdWareActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AdWareActivity page = controller.setup().get();
        idleUntil(() -> !page.adapter.items.isEmpty());
        assertEquals(1, page.adapter.items.size());
        assertEquals(PKG, page.adapter.items.get(0).packageName);
        assertEquals(app.getString(R.string.safety_live_adware_installed_title, 1), page.titleText.getText().toString());

        shadowOf(app.getPackageManager()).removePackage(PKG);
        controller.pause().resume();
        idleUntil(page::isFinishing);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CommonResultAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(17, next.getIntExtra("extra_page_type", 0));
    }
}
