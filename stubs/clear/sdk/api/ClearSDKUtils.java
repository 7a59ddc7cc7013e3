// Stands in for the 360 clean SDK's ClearSDKUtils: where the app gets the engines.
package clear.sdk.api;

import android.content.Context;

import clear.sdk.api.i.IClear;
import clear.sdk.api.i.processclear.IProcessClear;
import clear.sdk.api.i.repeatfileclear.IRepeatFileClear;
import clear.sdk.api.i.videoclear.IVideoClear;
import clear.sdk.impl.ProcessClearImpl;
import clear.sdk.impl.RepeatFileClearImpl;
import clear.sdk.impl.TrashClearImpl;
import clear.sdk.impl.VideoClearImpl;

public final class ClearSDKUtils {
    private ClearSDKUtils() {
    }

    /** A new trash engine (junk files, caches, APKs, leftovers, big files, logs, running apps). */
    public static IClear getClearImpl(Context context) {
        return new TrashClearImpl(context);
    }

    public static IRepeatFileClear getRepeatFileClearImpl(Context context) {
        return new RepeatFileClearImpl();
    }

    public static IVideoClear getVideoClearImpl(Context context) {
        return new VideoClearImpl();
    }

    public static IProcessClear getProcessClearImpl(Context context) {
        return new ProcessClearImpl(context);
    }
}
