package resultdata;

import androidx.annotation.NonNull;

import admodel.AdData;
import app.ad.callback.AdListener;
import logging.Logger;

/** The result list's feed ad loaded: show it in its row. */
public final class BannerLoadCallback implements AdListener {
    public final ResultBannerManager manager;

    public BannerLoadCallback(ResultBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEventError(int code, @NonNull String msg) {
        Logger.debug("result_banner", "feed failed: " + code + " " + msg);
    }

    @Override
    public void onAdReady(@NonNull AdData adData) {
        manager.showFeed(adData);
    }
}
