package videoclear;

import android.content.Context;
import android.view.View;

import app.dialog2.DialogClickListener;
import clear.sdk.api.i.videoclear.VideoInfo;

/** Binds the video clean list's rows; a long press on a row shows the video's details. */
public final class VideoListAdapter {
    public final Context context;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public void bindDetail(View row, VideoInfo info) {
        row.setOnLongClickListener(v -> {
            new DialogClickListener(this, info, 2).onClick(v);
            return true;
        });
    }
}
