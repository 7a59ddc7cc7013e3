package videoclean;

import java.util.List;

import clear.sdk.api.i.videoclear.ICallbackVideoClear;
import clear.sdk.api.i.videoclear.VideoInfo;

import com.sdk.clean.VideoClearActivity;

/**
 * Told by the video engine while the chosen videos are deleted; at the end the page shows what is
 * left.
 */
public final class VideoDeleteCallback implements ICallbackVideoClear {
    public final VideoCleanPresenter presenter;
    public final List<VideoInfo> videos;
    public int deletedCount;
    public long deletedSize;

    public VideoDeleteCallback(VideoCleanPresenter presenter, List<VideoInfo> videos) {
        this.presenter = presenter;
        this.videos = videos;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int total, VideoInfo info) {
        deletedCount++;
        deletedSize += info.size;
    }

    @Override
    public void onFinished(int status) {
        presenter.load();
        if (presenter.context instanceof VideoClearActivity) {
            VideoClearActivity activity = (VideoClearActivity) presenter.context;
            if (!activity.activityDestroyed) {
                activity.onVideosDeleted(deletedCount, deletedSize);
            }
        }
    }
}
