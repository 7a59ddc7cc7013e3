package com.talrobex.function.speed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galneto.qnqlw.R;
import com.talrobex.function.speed.data.SpeedTestResultData;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.config.ServerUrls;

/**
 * Measures latency (three small requests) and download speed (one transfer, read until it ends,
 * MAX_BYTES are read or MAX_MILLIS have passed) against R.string.speed_test_url, which the server
 * setting (net.config.ServerUrls, "app.server") points at a server on this machine.
 */
public class SpeedTester {

    public static final long MAX_BYTES = 20L * 1024 * 1024;
    public static final long MAX_MILLIS = 8000L;
    public static final int TIMEOUT_MS = 5000;
    public static final int PING_COUNT = 3;

    public interface Listener {
        /** Phase 0 latency, 1 download; value is ms for latency and bytes per second for download. */
        void onProgress(int phase, int percent, long value);
    }

    private volatile boolean cancelled;

    public static String getTestUrl(Context context) {
        return ServerUrls.local(context.getString(R.string.speed_test_url));
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WiFi" : context.getString(R.string.speed_test_mobile);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Runs the test; throws when the server cannot be reached or the test was cancelled. */
    public SpeedTestResultData run(Context context, String url, Listener listener) throws IOException {
        SpeedTestResultData data = new SpeedTestResultData();
        data.networkType = getNetworkType(context);
        data.testTime = System.currentTimeMillis();
        long total = 0;
        for (int i = 0; i < PING_COUNT; i++) {
            total += ping(url);
            listener.onProgress(0, (i + 1) * 100 / PING_COUNT, total / (i + 1));
        }
        data.latency = total / PING_COUNT;
        download(url, data, listener);
        return data;
    }

    /** Time to the response of a one-byte request, in ms. */
    public long ping(String url) throws IOException {
        checkCancelled();
        long start = System.nanoTime();
        HttpURLConnection conn = open(url);
        try {
            conn.setRequestProperty("Range", "bytes=0-0");
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            return (System.nanoTime() - start) / 1_000_000L;
        } finally {
            conn.disconnect();
        }
    }

    private void download(String url, SpeedTestResultData data, Listener listener) throws IOException {
        checkCancelled();
        HttpURLConnection conn = open(url);
        long start = System.nanoTime();
        long bytes = 0;
        try {
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            byte[] buffer = new byte[16 * 1024];
            long lastReport = start;
            try (InputStream in = conn.getInputStream()) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    checkCancelled();
                    bytes += n;
                    long now = System.nanoTime();
                    long elapsedMs = (now - start) / 1_000_000L;
                    if (now - lastReport > 100_000_000L) {
                        lastReport = now;
                        int percent = (int) Math.min(99, Math.max(bytes * 100 / MAX_BYTES, elapsedMs * 100 / MAX_MILLIS));
                        listener.onProgress(1, percent, SpeedTestResultData.bytesPerSecond(bytes, now - start));
                    }
                    if (bytes >= MAX_BYTES || elapsedMs >= MAX_MILLIS) {
                        break;
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
        long nanos = System.nanoTime() - start;
        data.downloadedBytes = bytes;
        data.downloadMillis = nanos / 1_000_000L;
        data.downloadSpeed = SpeedTestResultData.bytesPerSecond(bytes, nanos);
        if (bytes == 0) {
            throw new IOException("nothing downloaded");
        }
        listener.onProgress(1, 100, data.downloadSpeed);
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setUseCaches(false);
        return conn;
    }

    private void checkCancelled() throws IOException {
        if (cancelled) {
            throw new IOException("cancelled");
        }
    }

    /** "12.3 Mbps"-style text for a speed in bytes per second. */
    public static String formatSpeed(long bytesPerSecond) {
        double mbps = bytesPerSecond * 8 / 1_000_000.0;
        if (mbps >= 1) {
            return String.format(java.util.Locale.US, "%.1f Mbps", mbps);
        }
        return String.format(java.util.Locale.US, "%.0f Kbps", bytesPerSecond * 8 / 1000.0);
    }
}
