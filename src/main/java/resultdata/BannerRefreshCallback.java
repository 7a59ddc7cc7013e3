package resultdata;

import androidx.annotation.NonNull;

import admodel.AdData;
import app.ad.callback.AdListener;
import logging.Logger;

/** The result list's banner ad loaded (first time or refreshed): show it in its row. */
public final class BannerRefreshCallback implements AdListener {
    public final ResultBannerManager manager;

    public BannerRefreshCallback(ResultBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEventError(int code, @NonNull String msg) {
        Logger.debug("result_banner", "banner failed: " + code + " " + msg);
    }

    @Override
    public void onAdReady(@NonNull AdData adData) {
        manager.showBanner(adData);
    }
}
