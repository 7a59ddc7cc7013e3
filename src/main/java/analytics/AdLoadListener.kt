/*
 * Bridges feed ad loading into display and statistics. AdLoadListener receives the load result
 * and, for a native response, attaches a FeedAdListener and shows the ad in the params' activity.
 * FeedAdListener then sends each later event to the AdBridgeLoader's stat methods, and adds or
 * removes the rendered ad view in the container and feed view at params.position. Both classes
 * share the same loader and params, so the feed slot that shows an ad is also the one that removes
 * it.
 */
package analytics

import app.ad.callback.AdListener as AdLoadCallback
import ad.listener.AdListener
import admodel.AdData
import admodel.NativeResponse
import ads.AdHelper
import android.text.TextUtils
import com.talrobex.ad.cache.AdBridgeLoader
import feed.FeedAdParams
import logging.Logger
import java.util.Locale

class AdLoadListener(private val params: FeedAdParams, private val loader: AdBridgeLoader) : AdLoadCallback {
    override fun onEventError(code: Int, msg: String) {
        Logger.info("AdBridgeLoader ", "ad loaded fail $code")
    }

    override fun onAdReady(adData: AdData) {
        Logger.info("AdBridgeLoader ", "ad loaded $adData feed?${adData is NativeResponse}")
        // Only native responses are shown here; any other AdData is logged and dropped.
        if (adData is NativeResponse) {
            adData.setInteractionListener(FeedAdListener(loader, params))
            adData.show(params.activity)
        }
    }

    class FeedAdListener(private val loader: AdBridgeLoader, private val params: FeedAdParams) : AdListener() {
        override fun onAdClicked(data: AdData) {
            loader.statOnAdClick(data)
        }

        override fun onAdImpression(data: AdData) {
            loader.statOnAdShow(data)
        }

        override fun onAdLoaded(data: AdData) {
            // The cast assumes this listener is only attached to NativeResponse objects, as
            // AdLoadListener does; any other type throws ClassCastException.
            val res = data as NativeResponse
            Logger.info("AdBridgeLoader ", "ad loaded $data render suc view${res.adView}")
            params.container?.addView(res.adView)
            params.feedView.showAdView(res.adView, params.position)
        }

        override fun onAdClosed(data: AdData) {
            // Stat ad close
            val closeEvent = if (data.sdkType == 100) {
                String.format(Locale.getDefault(), "%s_close_%s_gm", data.adPos, data.platformName())
            } else {
                String.format(Locale.getDefault(), if (data.isBidding) "%s_close_%s_bidding" else "%s_close_%s", data.adPos, data.platformName())
            }
            val adKey = if (TextUtils.isEmpty(loader.statPrefix)) closeEvent else loader.statPrefix + "_" + closeEvent
            val statKey = if (loader.isInterstitialType(data)) loader.refreshStatKey else loader.normalStatKey
            loader.statEvent(statKey, adKey)
            params.feedView.removeAdView((data as NativeResponse).adView, params.position)
        }

        override fun onAdFailed(data: AdData, code: Int, message: String) {
            super.onAdFailed(data, code, message)
            Logger.info("AdBridgeLoader ", "ad loaded $data render fail")
            loader.statCacheRenderFail(data, code)
        }
    }
}
