// Stands in for the 360 clean SDK's video scan callback (delivered on the main thread).
package clear.sdk.api.i.videoclear;

public interface ICallbackVideoScan {
    void onStart();

    void onProgress(int progress, int total, String scanningItem);

    /** 1 = done, 0 = cancelled. */
    void onFinished(int status);
}
