package resultdata;

import android.view.View;

import com.talrobex.function.download.mgr.ApkDownloadMgr;

import dialog.DialogBuilder;
import policy.DownloadPolicy;

/** "Continue" in the download confirm dialog: closes it, remembers the choice, downloads. */
public final class ContinueDownloadListener implements View.OnClickListener {
    public final DialogBuilder builder;
    public final ResultAdItem item;

    public ContinueDownloadListener(DialogBuilder builder, ResultAdItem item) {
        this.builder = builder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        builder.dismiss();
        DownloadPolicy.allow(item.downloadInfo.url);
        ApkDownloadMgr.getInstance().download(item.downloadInfo);
    }
}
