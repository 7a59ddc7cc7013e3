/*
 * Stores a loaded ad on the virus activity as its primary ad, replacing any earlier one. Errors
 * are ignored and leave primaryAd unchanged; it differs from the backup-ad listener only in the
 * field it writes.
 */
package app.clean.actions;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.clean.VirusKillActivity;

import admodel.AdData;

import app.ad.callback.AdListener;

// 广告加载监听器，保存加载到的主广告
public final class AdSlotReadyListener implements AdListener {
    public final VirusKillActivity activity;

    public AdSlotReadyListener(VirusKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady(@NonNull AdData adData) {
        activity.primaryAd = adData;
    }

    @Override
    public final void onEventError(int errorCode, @NonNull String errorMessage) {
    }
}
