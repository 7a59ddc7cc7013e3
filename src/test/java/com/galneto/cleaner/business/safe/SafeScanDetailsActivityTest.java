package com.galneto.cleaner.business.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.galneto.cleaner.application.ClearTestApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import admodel.AdData;
import app.safe.BaseWifiAdListener;
import app.safe.DangerListManager;
import app.safe.WifiChecker;
import scan.AppScanTask;
import scandata.AppInfoItem;

/** The safe scan flags installed apps named in the danger-list config the refresh delivers; the Wi-Fi pages' ads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class SafeScanDetailsActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the config as the server sends it, through the loader's own refresh
        new DangerListManager().onDataReceived(true, new JSONObject(
                "{\"key_words\":\"免费wifi\",\"white_list\":[{\"package_name\":\"com.example.freewifi.ok\"}],"
                        + "\"black_list\":[{\"package_name\":\"com.example.fakecleaner\",\"app_comment\":\"仿冒清理软件\"}]}"));
        ShadowLooper.idleMainLooper();
        install("com.example.fakecleaner", "超级清理");
        install("com.example.notes", "记事本");
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static AppInfoItem app(String pkg, String name) {
        AppInfoItem item = new AppInfoItem();
        item.packageName = pkg;
        item.appName = name;
        return item;
    }

    @Test
    public void scanFlagsTheBlacklistedApp() throws Exception {
        ActivityController<SafeScanDetailsActivity> c = Robolectric.buildActivity(SafeScanDetailsActivity.class).setup();
        SafeScanDetailsActivity page = c.get();
        for (int i = 0; i < 200 && SafeScanDetailsActivity.scanMode != SafeScanDetailsActivity.MODE_DONE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(SafeScanDetailsActivity.MODE_DONE, SafeScanDetailsActivity.scanMode);
        assertEquals(1, page.dangerApps.size());
        assertEquals("com.example.fakecleaner", page.dangerApps.get(0).packageName);
        assertEquals(1, page.dangerList.getChildCount());
        c.pause().stop().destroy();
    }

    @Test
    public void blackListThenWhiteListThenKeywords() {
        assertTrue(DangerListManager.findBlackListItem(app("com.example.fakecleaner", "x")).inBlackList);
        assertNotNull(DangerListManager.findBlackListItem(app("com.example.other", "免费WiFi钥匙")));
        assertNull(DangerListManager.findBlackListItem(app("com.example.freewifi.ok", "免费wifi")));
        assertNull(DangerListManager.findBlackListItem(app(app.getPackageName(), "免费wifi")));
    }

    @Test
    public void wifiVerdictShowsWhenTheAdClosesNotWhenItIsClicked() {
        WifiSafetyCheckActivity page = Robolectric.buildActivity(WifiSafetyCheckActivity.class).setup().get();
        page.report = WifiChecker.check(page);
        AdData ad = new AdData();
        ad.adListener = new BaseWifiAdListener(page);
        page.remainingAdCount = 1;
        ad.onClick();
        assertFalse(page.resultShown);
        ad.onClose();
        assertTrue(page.resultShown);
    }

    @Test
    public void bodyguardChecksAtTheEndWhenTheBackgroundCheckIsLate() {
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setNetworkId(3);
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(info);
        WifiBodyguardActivity page = Robolectric.buildActivity(WifiBodyguardActivity.class).setup().get();
        // The background check has not answered when the ring is full.
        page.handler.removeCallbacksAndMessages(null);
        page.report = null;
        page.progressAnimator.end();
        assertTrue(page.report.connected);
        assertTrue(page.itemList.getChildCount() > 0);
    }

    @Test
    public void installedBlacklistedAppGetsThePopupOncePerDay() throws Exception {
        new DangerListManager().onDataReceived(true, new JSONObject(
                "{\"black_list\":[{\"package_name\":\"com.example.adware.popup\",\"app_comment\":\"弹窗广告软件\"}]}"));
        AppScanTask.Loader.parseConfig(new JSONObject("{\"enable\":true,\"max_show_per_day\":1}"));
        shadowOf(app.getPackageManager()).installPackage(
                app.getPackageManager().getPackageArchiveInfo("src/test/resources/apks/risky-popup.apk", 0));
        for (String pkg : new String[]{"com.example.notes", "com.example.adware.popup", "com.example.adware.popup"}) {
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
            ShadowLooper.idleMainLooper();
        }
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("com.example.adware.popup", popup.getStringExtra("extra_package_name"));
        ActivityController<DangerAppPopupActivity> c = Robolectric.buildActivity(DangerAppPopupActivity.class, popup).setup();
        assertEquals(false, c.get().isFinishing());
        assertEquals("弹窗广告软件", c.get().binding.dangerDesc.getText().toString());
        c.pause().stop().destroy();
    }
}
