package x3;

import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a trash engine that has scanned, for the pages that show and clean its result. The holder
 * made last is also the engine the trash lists tick and whitelist through (trashClear).
 */
public final class TrashHolder {
    /** The engine of the trash list on screen. */
    public static IClear trashClear;

    public final IClear engine;
    /** A destroy asked for during the clear waits for its end (see keepUntilCleared). */
    private boolean releaseAfterClear;
    private String pendingDestroy;

    public TrashHolder(IClear engine) {
        this.engine = engine;
        trashClear = engine;
    }

    /** The categories found (the engine's own list, so a clear shows in it). */
    public List<TrashCategory> getCategoryList() {
        List<TrashCategory> list = engine.getCategoryList();
        return list instanceof ArrayList ? list : new ArrayList<>(list);
    }

    /** Cleans the selected items (see IClear.clear). */
    public void clear() {
        engine.clear();
    }

    public void destroy(String tag) {
        if (releaseAfterClear && engine.isClearing()) {
            pendingDestroy = tag;
            return;
        }
        if (trashClear == engine) {
            trashClear = null;
        }
        engine.destroy(tag);
    }

    /** Until the next clear ends, a destroy waits for it, so the clean is not cut short. */
    public void keepUntilCleared() {
        if (releaseAfterClear) {
            return;
        }
        releaseAfterClear = true;
        engine.registerCallback(null, new IClear.ICallbackClear() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgressUpdate(int total, int progress, TrashInfo info) {
            }

            @Override
            public void onFinish(boolean cancelled) {
                engine.unregisterCallback(null, this);
                releaseAfterClear = false;
                if (pendingDestroy != null) {
                    destroy(pendingDestroy);
                }
            }
        }, null);
    }
}
