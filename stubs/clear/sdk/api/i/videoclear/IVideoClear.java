// Stands in for the 360 clean SDK's video engine.
package clear.sdk.api.i.videoclear;

import java.util.List;

public interface IVideoClear {
    /** useCache: a scan younger than maxAgeMs answers from its last result instead of walking again. */
    void setCacheOption(boolean useCache, long maxAgeMs);

    /** Finds the video files on external storage, grouped by source. */
    void scan(ICallbackVideoScan callback);

    void cancelScan();

    boolean isScanning();

    List<VideoCategory> getAppVideoList();

    /** Deletes the videos and drops them from their categories. */
    void clear(List<VideoInfo> videos, ICallbackVideoClear callback);
}
