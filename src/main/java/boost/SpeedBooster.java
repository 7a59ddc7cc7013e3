package boost;

import android.content.Context;

import java.util.List;

import clear.sdk.api.ClearSDKUtils;
import clear.sdk.api.i.processclear.AppPackageInfo;
import usage.CoolingDelay;

/**
 * One-key speed-up over the clean engine's process part: stops the other apps' background
 * processes and tells what that freed. Blocking; call it off the main thread.
 */
public final class SpeedBooster {

    /** A speed-up this recent leaves nothing for the one-key entry to do. */
    public static final long FRESH_MS = 5 * 60 * 1000L;

    public static final class Result {
        public final int killedCount;
        public final long freedBytes;

        public Result(int killedCount, long freedBytes) {
            this.killedCount = killedCount;
            this.freedBytes = freedBytes;
        }
    }

    private SpeedBooster() {
    }

    /**
     * True when the phone was sped up in the last five minutes, so the result list drops its
     * one-key speed entry.
     */
    public static boolean isNeeded() {
        long last = CoolingDelay.getLastUseTime(5);
        return last != 0 && Math.abs(System.currentTimeMillis() - last) < FRESH_MS;
    }

    /** The running apps that can be stopped (not this app, not the system's), most memory first. */
    public static List<AppPackageInfo> findBackgroundApps(Context context) {
        return ClearSDKUtils.getProcessClearImpl(context).scan();
    }

    public static Result stopApps(Context context, List<AppPackageInfo> apps) {
        long freed = ClearSDKUtils.getProcessClearImpl(context).clear(apps);
        return new Result(apps.size(), freed);
    }

    /** Finds and stops the background apps, counted as one use of the speed-up (type 5). */
    public static Result boost(Context context) {
        Result result = stopApps(context, findBackgroundApps(context));
        CoolingDelay.record(5);
        return result;
    }
}
