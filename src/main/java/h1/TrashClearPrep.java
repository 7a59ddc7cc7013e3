package h1;

import x3.TrashHolder;

/**
 * Readies a trash holder for its clean.
 */
public final class TrashClearPrep {
    private TrashClearPrep() {
    }

    /**
     * Call right before holder.clear(). With releaseAfter the clean runs to its end even when the
     * page that started it closes (and destroys the holder) meanwhile; the engine goes after it.
     */
    public static void prepareClear(boolean releaseAfter, TrashHolder holder) {
        if (holder != null && releaseAfter) {
            holder.keepUntilCleared();
        }
    }
}
