package resultdata;

import android.view.View;

import dialog.DialogBuilder;

/** "Cancel" in the download confirm dialog: just closes it. */
public final class CancelDownloadListener implements View.OnClickListener {
    public final DialogBuilder builder;

    public CancelDownloadListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dismiss();
    }
}
