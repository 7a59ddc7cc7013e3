/*
 * Interaction callbacks for a native ad shown inside a BaseAdDialog; only the loaded event does
 * any work.
 */
package app.addialog;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import admodel.AdData;
import admodel.NativeResponse;
import ad.listener.AdListener;

public final class AdDialogListener extends AdListener {

    public final BaseAdDialog dialog;
    public final NativeResponse ad;

    public AdDialogListener(BaseAdDialog dialog, NativeResponse ad) {
        this.dialog = dialog;
        this.ad = ad;
    }


    @Override
    public void onAdShown(@NonNull AdData response) {
    }

    @Override
    public void onAdImpression(@NonNull AdData response) {
    }

    @Override
    public void onAdLoaded(@NonNull AdData response) {
        ViewGroup adGroup = dialog.adGroup;
        // Skipped when the container is null. Old children are removed first so only this ad view
        // stays, added at match-parent width (-1) and wrap-content height (-2).
        if (adGroup != null) {
            adGroup.removeAllViews();
            adGroup.addView(ad.getAdView(), -1, -2);
        }
    }
}
