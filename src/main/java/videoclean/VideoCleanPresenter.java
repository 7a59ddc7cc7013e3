package videoclean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import clear.sdk.api.i.videoclear.VideoCategory;
import clear.sdk.api.i.videoclear.VideoInfo;
import video.VideoClearHelper;

/**
 * Data of the video page: the categories of the last scan and the shared video engine.
 */
public final class VideoCleanPresenter {
    public final Context context;
    public final VideoClearHelper clearHolder;
    public List<VideoCategory> categories = new ArrayList<>();

    public VideoCleanPresenter(Context context) {
        this.context = context;
        this.clearHolder = VideoClearHelper.getInstance();
    }

    /** Takes the engine's categories that hold videos. */
    public void load() {
        List<VideoCategory> found = new ArrayList<>();
        for (VideoCategory category : clearHolder.getVideoClear().getAppVideoList()) {
            if (!category.videoList.isEmpty()) {
                found.add(category);
            }
        }
        categories = found;
    }

    public List<VideoInfo> selectedVideos() {
        List<VideoInfo> out = new ArrayList<>();
        for (VideoCategory category : categories) {
            for (VideoInfo info : category.videoList) {
                if (info.isSelected) {
                    out.add(info);
                }
            }
        }
        return out;
    }

    public long totalSize() {
        long size = 0;
        for (VideoCategory category : categories) {
            for (VideoInfo info : category.videoList) {
                size += info.size;
            }
        }
        return size;
    }
}
