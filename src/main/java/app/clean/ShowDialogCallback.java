/*
 * Task-finish callback for the video clearing screen. When the task ends it builds a
 * translucent-themed dialog over the activity's video list, shows it, then refreshes the list and
 * the status.
 */
package app.clean;

import com.sdk.clean.R;
import com.sdk.clean.VideoClearActivity;

import dialog.VideoClearDialog;
import task.TaskFinisher;

public final class ShowDialogCallback
    implements TaskFinisher
{

    public final VideoClearActivity activity;

    @Override
    public final void onFinish()
    {
        VideoClearActivity videoclearactivity = activity;
        // The dialog is stored on the activity first, because the next step shows it by reading
        // that field back.
        videoclearactivity.dialog = new VideoClearDialog(videoclearactivity, R.style.TranslucentDialogTheme, videoclearactivity.videos);
        activity.dialog.show();
        activity.refreshList();
        activity.updateStatus();
    }

    public ShowDialogCallback(VideoClearActivity videoclearactivity)
    {
        activity = videoclearactivity;
    }
}
