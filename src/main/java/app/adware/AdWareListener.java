/*
 * Receives a ready ad for the adware screen and renders native ones into the activity. Rendering
 * goes through AdWareAdapterListener, which inserts the ad row. Errors are dropped.
 */
package app.adware;

import androidx.annotation.NonNull;

import app.ad.callback.AdListener;

import com.galneto.cleaner.business.adware.AdWareActivity;

import admodel.AdData;
import admodel.NativeResponse;

public final class AdWareListener implements AdListener {

    public final AdWareActivity activity;

    public AdWareListener(AdWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady(@NonNull AdData ad) {
        if (ad instanceof NativeResponse) {
            NativeResponse response = (NativeResponse) ad;
            if (response != null) {
                // The interaction listener is attached before render, so it is already in place
                // for any callback the render produces.
                response.setInteractionListener(new AdWareAdapterListener(activity));
                response.render(activity);
            }
        }
    }

    /**
     * Errors do nothing here: no ad row is added, and the list keeps only its existing items.
     */
    @Override
    public void onEventError(int errCode, @NonNull String errMsg) {
    }
}
