package m3;

import clear.sdk.api.ClearSDKUtils;

import app.common.CoroutineUtils;
import x3.TrashHolder;

/**
 * Hands the result of the last finished junk scan to the page that shows and cleans it.
 */
public final class TrashHolderFactory {
    private static TrashHolder scanned;

    private TrashHolderFactory() {
    }

    /** Called by a scanner when its scan has finished (its own page may still clean it). */
    public static synchronized void publish(TrashHolder holder) {
        scanned = holder;
    }

    /** The holder of the last finished scan (handed over once), or an empty one when there is none. */
    public static synchronized TrashHolder create() {
        if (scanned == null) {
            return new TrashHolder(ClearSDKUtils.getClearImpl(CoroutineUtils.appInstance));
        }
        TrashHolder holder = scanned;
        scanned = null;
        TrashHolder.trashClear = holder.engine;
        return holder;
    }
}
