// Stands in for the 360 clean SDK's video delete callback (delivered on the main thread).
package clear.sdk.api.i.videoclear;

public interface ICallbackVideoClear {
    void onStart();

    /** Once per deleted video. */
    void onProgress(int progress, int total, VideoInfo info);

    /** 1 = done, 0 = cancelled. */
    void onFinished(int status);
}
