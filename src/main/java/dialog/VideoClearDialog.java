package dialog;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.clean.R;
import com.sdk.clean.VideoClearActivity;

import java.util.List;

import clear.sdk.api.i.videoclear.VideoInfo;
import prefs.PrefStore;
import videoclean.VideoCleanPresenter;
import videoclean.VideoDeleteCallback;

/**
 * Asks before the ticked videos are deleted; confirm deletes them through the video engine.
 */
public final class VideoClearDialog extends Dialog {
    public final VideoClearActivity activity;
    public final VideoCleanPresenter presenter;
    public final List<VideoInfo> videos;

    public VideoClearDialog(VideoClearActivity activity, int theme, List<VideoInfo> videos) {
        super(activity, theme);
        this.activity = activity;
        this.presenter = activity.presenter;
        this.videos = videos;
        setContentView(R.layout.vq_dialog_video_clear);
        ((TextView) findViewById(R.id.tv_video_dialog_title)).setText(
                activity.getString(R.string.video_clear_dialog_title, videos.size()));
        findViewById(R.id.btn_video_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_video_dialog_confirm).setOnClickListener(v -> confirm());
    }

    /** Deletes the videos ticked in any category. */
    public void confirm() {
        List<VideoInfo> list = presenter.selectedVideos();
        if (list.size() > 0 && presenter.clearHolder.getVideoClear() != null) {
            presenter.clearHolder.getVideoClear().clear(list, new VideoDeleteCallback(presenter, list));
        } else {
            Toast.makeText(activity, R.string.select_number, Toast.LENGTH_SHORT).show();
        }
        PrefStore.putBoolean("isUserVideo", true, null);
        dismiss();
    }
}
