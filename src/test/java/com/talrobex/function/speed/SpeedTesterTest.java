package com.talrobex.function.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.talrobex.function.speed.data.SpeedTestResultData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import app.common.CoroutineUtils;
import localserver.LocalServer;

/** The speed test measures a real transfer from the local server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedTesterTest {

    private Application app;
    private int port;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        port = LocalServer.start();
    }

    @Test
    public void measuresTheDownloadFromTheLocalServer() throws IOException {
        String url = SpeedTester.getTestUrl(app);
        assertEquals("http://127.0.0.1:" + port + "/speedtest.appvendor.example/download", url);
        long size = LocalServer.config().optJSONObject("endpoints")
                .optJSONObject("/speedtest.appvendor.example/download").optLong("bytes");

        SpeedTestResultData data = new SpeedTester().run(app, url, (phase, percent, value) -> { });

        assertEquals(size, data.downloadedBytes);
        assertTrue(data.latency >= 0);
        // The speed is the bytes over the transfer time (kept in whole ms).
        assertTrue(data.downloadSpeed >= size * 1000L / (data.downloadMillis + 1));
        assertTrue(data.downloadSpeed <= size * 1000L / Math.max(1, data.downloadMillis));
    }

    @Test
    public void speedIsBytesOverTime() {
        assertEquals(1_000_000L, SpeedTestResultData.bytesPerSecond(500_000L, 500_000_000L));
        assertEquals(0L, SpeedTestResultData.bytesPerSecond(0L, 1_000L));
        assertEquals("8.0 Mbps", SpeedTester.formatSpeed(1_000_000L));
        assertEquals("800 Kbps", SpeedTester.formatSpeed(100_000L));
    }

    @Test
    public void unreachableFileFailsTheTest() {
        try {
            new SpeedTester().run(app, "http://127.0.0.1:" + port + "/speedtest.appvendor.example/missing", (p, pct, v) -> { });
            fail("a missing file must not give a result");
        } catch (IOException expected) {
        }
    }
}
