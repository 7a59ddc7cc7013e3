// Stands in for the 360 clean SDK's VideoInfo: one video file.
package clear.sdk.api.i.videoclear;

public class VideoInfo {
    public String playPath;
    /** File name without extension. */
    public String title;
    public long size;
    /** Last change, in seconds. */
    public long dateAdded;
    /** In ms; 0 when it can't be read. */
    public long duration;
    public boolean isSelected;
}
