/*
 * Logs the outcome of the banner ad load under the DangerAppPopupActivityAd tag. On failure the
 * error message is appended; no state is kept.
 */
package app.safe;

import androidx.annotation.NonNull;

import admodel.AdData;
import app.ad.callback.AdListener;
import logging.Logger;

public final class BannerAdLogger implements AdListener
{
    @Override
    public final void onAdReady(@NonNull AdData adData)
    {
        Logger.debug("DangerAppPopupActivityAd", "banner加载成功");
    }

    @Override
    public final void onEventError(int i, @NonNull String str)
    {
        Logger.debug("DangerAppPopupActivityAd", aegon.chrome.base.task.DebugLogText.concat("banner加载失败 ", str));
    }
}
