package com.galneto.cleaner.business.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galneto.qnqlw.R;
import com.talrobex.function.download.mgr.ApkDownloadMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import apk.ApkInfo;
import app.common.CoroutineUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TalrobexBrowserActivityTest {

    private static final String PAGE = "http://127.0.0.1:9/agreement.html";
    // The listener keys a download by its URL less ".apk", "/", ":" and ".".
    private static final String TOOL_KEY = "http1270019filestool";
    private static final String GAME_KEY = "http1270019filesgame";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appContext = app;
        CoroutineUtils.appInstance = app;
        ShadowEnvironment.addExternalDir("sdcard");
        // Plenty of room where the APKs go.
        ShadowStatFs.registerStats(ApkDownloadMgr.getInstance().getDownloadDir(), 100_000, 100_000, 100_000);
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void setAllFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.strOpToOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE),
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private TalrobexBrowserActivity open() {
        return Robolectric.buildActivity(TalrobexBrowserActivity.class, TalrobexBrowserActivity.newIntent(PAGE)).setup().get();
    }

    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pageThatNeverLoadsShowsTheErrorAfterTenSecondsAndReloadTriesAgain() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        TalrobexBrowserActivity activity = open();
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(activity.timedOut);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.timedOut);
        assertEquals(View.VISIBLE, activity.hintView.getVisibility());

        Button reload = button(activity.hintView);
        assertEquals(activity.getString(R.string.re_load), reload.getText().toString());
        activity.webView.loadUrl("about:blank");
        reload.performClick();
        assertFalse(activity.timedOut);
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());

        // The page arrives this time: the hint goes and the timeout no longer fires.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, PAGE);
        assertEquals(View.GONE, activity.hintView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(activity.timedOut);
        assertEquals(View.GONE, activity.hintView.getVisibility());
    }

    @Test
    public void theBridgeHandsTheTokenOnlyToPagesOfTheOpenedHost() throws Exception {
        TalrobexBrowserActivity activity = Robolectric.buildActivity(TalrobexBrowserActivity.class,
                TalrobexBrowserActivity.newIntent(PAGE).putExtra("ARG_TOKEN", "t1")).setup().get();
        java.lang.reflect.Method getToken = activity.jsBridge.getClass().getMethod("getToken");
        getToken.setAccessible(true);
        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, PAGE, null);
        assertEquals("t1", getToken.invoke(activity.jsBridge));
        // A link followed to another site: the page there gets nothing.
        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, "http://other.example/x.html", null);
        assertEquals("", getToken.invoke(activity.jsBridge));
    }

    @Test
    public void apkOnWifiGoesStraightToTheDownloadManager() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        TalrobexBrowserActivity activity = open();
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(
                "http://127.0.0.1:9/files/tool.apk", "", "", "application/vnd.android.package-archive", 2048);
        ApkInfo info = ApkDownloadMgr.getInstance().getDownloadItem(TOOL_KEY);
        assertNotNull(info);
        assertEquals("tool", info.fileName);
        assertEquals(3, info.source);
        assertNull(ShadowDialog.getLatestDialog());
        ApkDownloadMgr.getInstance().remove(info);
    }

    @Test
    public void apkOnMobileDataAsksFirstAndDownloadsOnConfirm() {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        TalrobexBrowserActivity activity = open();
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(
                "http://127.0.0.1:9/files/game.apk", "", "", "application/vnd.android.package-archive", 4096);
        assertTrue(activity.naviBar.isShowing());
        assertNull(ApkDownloadMgr.getInstance().getDownloadItem(GAME_KEY));
        activity.naviBar.findViewById(R.id.btn_left).performClick();
        assertFalse(activity.naviBar.isShowing());
        ApkInfo info = ApkDownloadMgr.getInstance().getDownloadItem(GAME_KEY);
        assertNotNull(info);
        ApkDownloadMgr.getInstance().remove(info);
    }

    @Test
    public void otherFilesNeedStoragePermissionThenGoToTheSystemDownloads() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        TalrobexBrowserActivity activity = open();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        setAllFilesAccess(AppOpsManager.MODE_ERRORED);
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(
                "http://127.0.0.1:9/files/report.pdf", "", "", "application/pdf", 1024);
        assertEquals(10029, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, shadowOf(dm).getRequestCount());

        // Granted in the system settings: the download goes to the system's Downloads.
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        activity.onRequestPermissionsResult(10029, new String[0], new int[0]);
        assertEquals(1, shadowOf(dm).getRequestCount());
    }
}
