package videodetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import clear.sdk.api.i.videoclear.VideoInfo;

/** Shows one video's name, folder, size, duration and date. */
public final class VideoDetailDialog extends Dialog {
    public final CharSequence message;
    public final VideoInfo info;

    public VideoDetailDialog(Context context, int theme, CharSequence message, VideoInfo info) {
        super(context, theme);
        this.message = message;
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_detail);
        ((TextView) findViewById(R.id.video_detail_text)).setText(message);
        findViewById(R.id.video_detail_ok).setOnClickListener(v -> dismiss());
    }
}
