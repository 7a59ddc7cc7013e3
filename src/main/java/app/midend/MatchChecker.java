/*
 * Decides whether the current user has been matched by the new_user check, either on demand or by
 * polling on a ten-second timer. In checkMatch, a caller that finds another check running waits up
 * to 3 seconds on this object's monitor before running its own check, and each finished check
 * wakes all waiters. checkCancel, run by the timer, stops the timer once the user is legal or five
 * minutes have passed since startTime; otherwise it queues a background checkMatch(true) and stops
 * the timer if that check succeeds.
 */
package app.midend;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import support.Helpers;
import task.EventBus;
import timer.IntervalTimer;

public final class MatchChecker {

    public final NewUserChecker checker;
    /**
     * Number of callers currently inside checkMatch, counting the current one.
     */
    public final AtomicInteger pendingChecks = new AtomicInteger(0);

    /**
     * Only read here; while it is 0, currentTimeMillis() minus 0 far exceeds five minutes, so
     * checkCancel stops the timer on its first run.
     */
    public long startTime;
    public long lastTime;
    public final IntervalTimer timeoutTask;

    public MatchChecker(NewUserChecker checker) {
        this.checker = checker;
        this.timeoutTask = new IntervalTimer(10000, new Runnable() {
            @Override
            public void run() {
                checkCancel();
            }
        });
    }

    public boolean checkMatch(boolean cancel) {
        final int count = pendingChecks.incrementAndGet();
        // The wait is a timeout, not a lock: after 3 s, or on notifyAll, the caller goes on even
        // if the other check is still running.
        if (count > 1) {
            // 已有检查进行中时，最多等待3秒
            synchronized (this) {
                try {
                    wait(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // With cancel true it always asks the server; otherwise it returns false without a request
        // when new_user is already done.
        boolean success = cancel ? checker.checkNewUser() : !checker.userInfo.isNewUserDone() &&
                checker.checkNewUser();
        Helpers.log("Mid-End", "timer=> check match suc?" + success);
        pendingChecks.decrementAndGet();
        synchronized (this) {
            notifyAll();
        }
        return success;
    }

    public boolean checkCancel() {
        boolean cancel;
        // 5 * 60 * 1000 = 300000 ms, the polling window measured from startTime.
        if (!checker.isLegalUser() && System.currentTimeMillis() - startTime <= 5 * 60 * 1000) {
            Runnable checkTask = new Runnable() {
                @Override
                public void run() {
                    boolean cancel;
                    // Evaluated again on the worker thread, because the user state or the time may
                    // have changed while the task was queued.
                    synchronized (MatchChecker.class) {
                        cancel = checker.isLegalUser() || System.currentTimeMillis() -
                                startTime > 5 * 60 * 1000;
                    }
                    if (cancel) {
                        timeoutTask.stop();
                        Helpers.log("Mid-End", "timer=> check match cancel");
                    } else if (checkMatch(true)) {
                        timeoutTask.stop();
                        Helpers.log("Mid-End", "timer=> check match cancel");
                    } else {
                        return;
                    }
                }
            };
            Looper mainLooper = EventBus.mainLooper;
            EventBus.executor().execute(checkTask);
            // Returns false at once; the queued check's outcome only shows up in whether the timer
            // gets stopped.
            return false;
        } else {
            timeoutTask.stop();
            Helpers.log("Mid-End", "timer=> check match cancel");
            cancel = true;
        }
        return cancel;
    }
}
