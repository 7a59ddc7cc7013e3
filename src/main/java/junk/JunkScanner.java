package junk;

import clear.sdk.api.ClearSDKUtils;
import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashInfo;

import app.common.CoroutineUtils;
import m3.TrashHolderFactory;
import x3.TrashHolder;

/**
 * The quick junk scan (home tab, fast clean) over the clean engine. State 0 idle, 1 scanning, 2
 * scanned (the result waits to be cleaned), 3 cleaned. A finished scan is handed to the pages that
 * show and clean it (m3.TrashHolderFactory); trashHolder holds it here.
 */
public final class JunkScanner {
    public static final int IDLE = 0;
    public static final int SCANNING = 1;
    public static final int SCANNED = 2;
    public static final int CLEANED = 3;

    public int state = IDLE;
    private IClear engine;
    private IClear.ICallbackScan relay;
    /** The engine of the last scan, to clean its result. */
    public TrashHolder trashHolder;

    public int getState() {
        return state;
    }

    /** Starts a new scan; events reach the callback on the main thread. */
    public void start(IClear.ICallbackScan callback) {
        stop();
        engine = ClearSDKUtils.getClearImpl(CoroutineUtils.appInstance);
        trashHolder = new TrashHolder(engine);
        relay = new StateRelay(callback);
        engine.registerCallback(relay, null, null);
        state = SCANNING;
        engine.scan();
    }

    /**
     * Cancels a running scan (back to idle) and lets the engine go, unless its finished result was
     * handed on (the page that took it lets it go) or a clean of it still runs.
     */
    public void stop() {
        if (engine == null) {
            return;
        }
        IClear old = engine;
        engine = null;
        old.unregisterCallback(relay, null);
        if (old.isScanning()) {
            old.cancelScan();
        }
        if (state != SCANNED) {
            trashHolder.destroy(JunkScanner.class.getSimpleName());
        }
        if (state == SCANNING) {
            state = IDLE;
        }
    }

    /** Keeps the state in step with the engine before the caller hears of an event. */
    private final class StateRelay implements IClear.ICallbackScan {
        private final IClear.ICallbackScan target;

        StateRelay(IClear.ICallbackScan target) {
            this.target = target;
        }

        @Override
        public void onStart() {
            target.onStart();
        }

        @Override
        public void onProgressUpdate(int progress, int total, String path) {
            target.onProgressUpdate(progress, total, path);
        }

        @Override
        public void onFoundJunk(int type, long size, long selectedSize, TrashInfo info) {
            target.onFoundJunk(type, size, selectedSize, info);
        }

        @Override
        public void onFoundJunk(long size, long selectedSize, TrashInfo info) {
            target.onFoundJunk(size, selectedSize, info);
        }

        @Override
        public void onSingleTaskEnd(int type, long size, long selectedSize) {
            target.onSingleTaskEnd(type, size, selectedSize);
        }

        @Override
        public void onAllTaskEnd(boolean cancelled) {
            state = cancelled ? IDLE : SCANNED;
            if (!cancelled) {
                TrashHolderFactory.publish(trashHolder);
            }
            target.onAllTaskEnd(cancelled);
        }
    }
}
