// Stands in for the 360 clean SDK's duplicate-file engine.
package clear.sdk.api.i.repeatfileclear;

import java.util.List;

public interface IRepeatFileClear {
    /** Delivered on the main thread. */
    interface ICallbackScan {
        void onStart();

        void onProgress(int progress, int total, String path);

        /** getGroupList() holds the result by now. */
        void onFinish(boolean cancelled);
    }

    interface ICallbackClear {
        void onStart();

        /** Once per deleted file. */
        void onProgress(int total, int progress, RepeatFileInfo info);

        void onFinish(boolean cancelled);
    }

    /** Finds files with the same content (same size, then same MD5) on external storage. */
    void scan(ICallbackScan callback);

    void cancel();

    boolean isScanning();

    /** Groups of two or more copies, biggest waste first (a live list). */
    List<RepeatFileGroup> getGroupList();

    /** Deletes the selected copies; groups left with one copy drop out. */
    void clear(ICallbackClear callback);
}
