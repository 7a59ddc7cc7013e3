package com.talrobex.function.download.mgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.app.activity.AppDownloadActivity;
import com.galneto.qnqlw.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import apk.ApkInfo;
import app.common.CoroutineUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkDownloadMgrTest {

    private HttpServer server;
    private final byte[] apk = new byte[100_000];
    private final java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appContext = app;
        CoroutineUtils.appInstance = app;
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.createContext("/slow.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk, 0, 20_000);
                out.flush();
                slow.await();
                out.write(apk, 20_000, apk.length - 20_000);
            } catch (Exception e) {
                exchange.close();
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.createContext("/missing.apk", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        slow.countDown();
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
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
    public void downloadFinishesIntoTheApkFolderAndShowsInTheList() throws Exception {
        ApkInfo info = new ApkInfo("小游戏", "game_pkg", url("/game.apk"), 33);
        info.fileName = "game";
        ApkDownloadMgr mgr = ApkDownloadMgr.getInstance();
        mgr.addTask(info);
        assertTrue(info.inProgress);
        waitFor(() -> info.state == ApkInfo.STATE_COMPLETED);
        assertArrayEquals(apk, Files.readAllBytes(mgr.getFile(info).toPath()));
        assertEquals(100, info.progress());
        assertFalse(info.inProgress);

        AppDownloadActivity activity = Robolectric.buildActivity(AppDownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_download);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView action = list.getChildAt(0).findViewById(R.id.btn_action);
        assertEquals(activity.getString(R.string.app_download_action_install), action.getText().toString());

        mgr.remove(info);
        ShadowLooper.idleMainLooper();
        assertFalse(mgr.getFile(info).exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void serverErrorMarksTheTaskFailedAndItCanBeRetried() throws Exception {
        ApkInfo info = new ApkInfo("", "missing_pkg", url("/missing.apk"), 33);
        ApkDownloadMgr mgr = ApkDownloadMgr.getInstance();
        mgr.addTask(info);
        waitFor(() -> info.state == ApkInfo.STATE_FAILED);
        assertFalse(mgr.getFile(info).exists());
        info.url = url("/game.apk");
        info.toggle();
        waitFor(() -> info.state == ApkInfo.STATE_COMPLETED);
        mgr.remove(info);
    }

    @Test
    public void aQuickPauseAndResumeGoesOnToTheEnd() throws Exception {
        ApkInfo info = new ApkInfo("", "slow_pkg", url("/slow.apk"), 33);
        ApkDownloadMgr mgr = ApkDownloadMgr.getInstance();
        mgr.addTask(info);
        waitFor(() -> info.downloaded > 0);
        // Resumed before the cancelled worker has unwound.
        synchronized (mgr) {
            mgr.pause(info);
            mgr.addTask(info);
        }
        Thread.sleep(300);
        assertEquals(ApkInfo.STATE_DOWNLOADING, info.state);
        slow.countDown();
        waitFor(() -> info.state == ApkInfo.STATE_COMPLETED);
        assertArrayEquals(apk, Files.readAllBytes(mgr.getFile(info).toPath()));
        mgr.remove(info);
    }
}
