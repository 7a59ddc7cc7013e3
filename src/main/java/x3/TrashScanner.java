package x3;

import android.app.Application;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import clear.sdk.api.ClearSDKUtils;
import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

/**
 * The shared install-package scanner: the clean engine limited to APK files (type 34). Screens
 * take a reference (refCount) and give it back with {@link #destroy}; the last one stops it.
 */
public final class TrashScanner {
    public static final int[] APK_TYPES = {34};
    public static volatile TrashScanner instance;
    public static final AtomicInteger refCount = new AtomicInteger();

    public final String tag;
    public final IClear clear;

    public TrashScanner(Application application, String tag) {
        this.tag = tag;
        clear = ClearSDKUtils.getClearImpl(application);
        clear.setScanTypes(APK_TYPES);
    }

    public void registerCallback(IClear.ICallbackScan scan, IClear.ICallbackClear clearCallback, Handler handler) {
        clear.registerCallback(scan, clearCallback, handler);
    }

    public void unregisterCallback(IClear.ICallbackScan scan, IClear.ICallbackClear clearCallback) {
        clear.unregisterCallback(scan, clearCallback);
    }

    public void scan() {
        clear.scan();
    }

    public List<TrashCategory> getCategoryList() {
        return clear.getCategoryList();
    }

    public void onCheckedChanged(TrashInfo info) {
        clear.onCheckedChanged(info);
    }

    /** Gives back one reference; the last one stops the engine and drops the shared instance. */
    public void destroy(String reason) {
        if (refCount.decrementAndGet() > 0) {
            return;
        }
        refCount.set(0);
        clear.destroy(tag);
        synchronized (TrashScanner.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
