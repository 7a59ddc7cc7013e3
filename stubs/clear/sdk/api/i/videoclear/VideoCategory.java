// Stands in for the 360 clean SDK's VideoCategory: the videos from one source (camera, WeChat, QQ ...).
package clear.sdk.api.i.videoclear;

import java.util.ArrayList;
import java.util.List;

public class VideoCategory {
    public String desc;
    public long totalSize;
    public List<VideoInfo> videoList = new ArrayList<>();
}
