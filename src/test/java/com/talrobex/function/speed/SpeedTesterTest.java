package com.talrobex.function.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.talrobex.function.speed.data.SpeedTestResultData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import app.common.CoroutineUtils;
import prefs.PrefStore;

/** The speed test measures a real transfer from a loopback server named by the URL setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedTesterTest {

    private static final int SIZE = 3 * 1024 * 1024;
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws IOException {
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/speedtest", exchange -> {
            boolean ping = exchange.getRequestHeaders().containsKey("Range");
            byte[] chunk = new byte[64 * 1024];
            exchange.sendResponseHeaders(ping ? 206 : 200, ping ? 1 : SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                if (ping) {
                    out.write(0);
                } else {
                    for (int sent = 0; sent < SIZE; sent += chunk.length) {
                        out.write(chunk);
                    }
                }
            }
        });
        server.createContext("/broken", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void measuresDownloadFromTheConfiguredServer() throws IOException {
        PrefStore.putString("speed_test_url", url + "/speedtest", "app");
        String target = SpeedTester.getTestUrl(RuntimeEnvironment.getApplication());
        assertEquals(url + "/speedtest", target);

        SpeedTestResultData data = new SpeedTester().run(RuntimeEnvironment.getApplication(), target, (p, pct, v) -> { });

        assertEquals(SIZE, data.downloadedBytes);
        assertTrue(data.latency >= 0);
        // The speed is the bytes over the transfer time (kept in whole ms).
        assertTrue(data.downloadSpeed >= SIZE * 1000L / (data.downloadMillis + 1));
        assertTrue(data.downloadSpeed <= SIZE * 1000L / Math.max(1, data.downloadMillis));
    }

    @Test
    public void speedIsBytesOverTime() {
        assertEquals(1_000_000L, SpeedTestResultData.bytesPerSecond(500_000L, 500_000_000L));
        assertEquals(0L, SpeedTestResultData.bytesPerSecond(0L, 1_000L));
        assertEquals("8.0 Mbps", SpeedTester.formatSpeed(1_000_000L));
        assertEquals("800 Kbps", SpeedTester.formatSpeed(100_000L));
    }

    @Test
    public void serverErrorFailsTheTest() {
        try {
            new SpeedTester().run(RuntimeEnvironment.getApplication(), url + "/broken", (p, pct, v) -> { });
            fail("a failing server must not give a result");
        } catch (IOException expected) {
        }
    }
}
