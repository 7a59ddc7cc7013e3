package sdkconfig;

import android.os.SystemClock;

/** Swallows repeated taps: a second tap within 500 ms of the last one does not count. */
public final class ClickGuard {

    public static final ClickGuard instance = new ClickGuard();

    private long lastClick;

    public synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < 500L;
        lastClick = now;
        return fast;
    }
}
