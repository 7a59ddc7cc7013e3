/*
 * Stores a loaded ad on the virus activity as its backup ad. Load errors are ignored, so backupAd
 * keeps whatever value it had; VirusKillAdListener checks this field when a reward video closes.
 */
package app.clean.actions;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.clean.VirusKillActivity;

import admodel.AdData;

import app.ad.callback.AdListener;

// 广告加载监听器，保存加载到的备用广告
public final class AdSlotLoadListener implements AdListener {
    public final VirusKillActivity activity;

    public AdSlotLoadListener(VirusKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady(@NonNull AdData adData) {
        activity.backupAd = adData;
    }

    @Override
    public final void onEventError(int errorCode, @NonNull String errorMessage) {
    }
}
