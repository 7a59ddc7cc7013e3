package click;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a real one: a tap within {@link #INTERVAL_MS} of the previous
 * accepted tap counts as fast and should be ignored.
 */
public final class ClickGuard {

    public static final long INTERVAL_MS = 500L;

    private static long lastClickTime;

    private ClickGuard() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFast() {
        return isFastClick();
    }
}
