package com.talrobex.shieldad.cheating;

import android.content.Context;
import android.os.SystemClock;

/**
 * Watches for real user actions, so ad clicks can be told from clicks no user made: the time of
 * the last action and how many there were since start.
 */
public final class CheatMonitor {

    public Context context;
    public volatile long lastUserActionTime;
    public volatile int userActionCount;

    CheatMonitor() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A user did something on a page (tapped a link, a button). */
    public void onUserAction() {
        lastUserActionTime = SystemClock.elapsedRealtime();
        userActionCount++;
    }

    public static final class Holder {
        public static final CheatMonitor INSTANCE = new CheatMonitor();
    }
}
