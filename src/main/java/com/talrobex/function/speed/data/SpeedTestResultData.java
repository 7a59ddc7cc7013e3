package com.talrobex.function.speed.data;

import java.io.Serializable;

/**
 * One speed test: download speed from the bytes read and the time they took, and the latency.
 */
public class SpeedTestResultData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Bytes per second. */
    public long downloadSpeed;
    /** Average time to the response of a small request, in ms. */
    public long latency;
    public long downloadedBytes;
    public long downloadMillis;
    /** "WiFi", "移动网络" or "" when unknown. */
    public String networkType = "";
    public long testTime;

    /** Bytes per second from a transfer of bytes in nanos; 0 for an empty or instant transfer. */
    public static long bytesPerSecond(long bytes, long nanos) {
        if (bytes <= 0 || nanos <= 0) {
            return 0L;
        }
        return (long) (bytes * 1_000_000_000.0 / nanos);
    }

    /** The download speed in megabits per second. */
    public double getMbps() {
        return downloadSpeed * 8 / 1_000_000.0;
    }
}
