/*
 * Relays Baidu express interstitial callbacks to an ad wrapper and the caller's AdListener. When
 * an ad loads in bidding mode, it reads the eCPM level from the interstitial stored in
 * adHolder.adObject. This is why the loader sets that object before load(). The holder then goes
 * to AdManager.dispatchAd, followed by onAdReady. onAdFailed and onNoAd both pass the SDK reason
 * to loadOrSkip and then to onEventError. Exposure, click and close events drive the holder's
 * lifecycle. Exposure failure, landing-page close, and video and cache events are only logged.
 */
package ads.adapter

import app.ad.callback.AdListener
import app.ads2.AdManager
import app.utils.CommonUtils
import adlog.AdLogFormatter
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import adcore.BaseAdWrapper

/**
 * Accepts any BaseAdWrapper. The bidding price is read only when its adObject is an
 * ExpressInterstitialAd.
 */
class InterstitialListener(
    private val adHolder: BaseAdWrapper,
    private val param: AdLoadParam,
    private val listener: AdListener
) : ExpressInterstitialListener {

    /**
     * 广告加载成功
     */
    override fun onADLoaded() {
        CommonUtils.logAdEvent("bd ${param.adType} load suc, id = ${param.adId}, isBidding: ${param.isBidding()}, signId: ${adHolder.signId}", param.logTag)
        if (param.isBidding()) {
            (adHolder.adObject as? ExpressInterstitialAd)?.let { interstitial ->
                CommonUtils.logAdEvent("bd ${param.adType} cpm: ${interstitial.eCPMLevel}", param.logTag)
                // For example, an eCPM level of "880" gives 8.8, truncated to 8. A string that
                // does not parse as a number gives 0.
                adHolder.cpm = try {
                    (interstitial.eCPMLevel.toFloat() / 100).toInt()
                } catch (ex: NumberFormatException) {
                    0
                }
            }
        }

        // Dispatch happens before onAdReady, the same order used by the other Baidu listeners.
        AdManager.dispatchAd(param, adHolder)
        listener.onAdReady(adHolder)
    }

    /**
     * 广告展示成功
     */
    override fun onADExposed() {
        CommonUtils.logAdEvent("bd ${param.adType} show, id = ${param.adId}, isBidding: ${param.isBidding()}, signId: ${adHolder.signId}", param.logTag)
        adHolder.onShow()
    }

    /**
     * 广告展示失败
     */
    override fun onADExposureFailed() {
        // Only logs the failure; neither AdManager nor the listener is told that the ad failed to
        // show.
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" onADExposureFailed, id = ").append(param.adId)
                    .append(", isBidding: ")
            ),
            param.logTag
        )
    }

    /**
     * 广告点击
     */
    override fun onAdClick() {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" clicked, id = ").append(param.adId).append(", isBidding: ")
            ),
            param.logTag
        )
        adHolder.onClick()
    }

    /**
     * 广告关闭
     */
    override fun onAdClose() {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" close, id = ").append(param.adId).append(", isBidding: ")
            ),
            param.logTag
        )
        adHolder.onClose()
    }

    /**
     * 广告加载失败的回调
     */
    override fun onAdFailed(reason: Int, hint: String?) {
        // The SDK reason is passed on unchanged, and a null hint becomes an empty string.
        CommonUtils.logAdEvent("bd ${param.adType} onAdFailed, id = ${param.adId}, isBidding: ${param.isBidding()}, $reason, $hint", param.logTag)
        AdManager.loadOrSkip(param, reason)
        listener.onEventError(reason, hint ?: "")
    }


    /**
     * 广告页面关闭回调
     */
    override fun onLpClosed() {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" onLpClosed, id = ").append(param.adId)
                    .append(", isBidding: ")
            ),
            param.logTag
        )

    }

    /**
     * 没有获取到广告
     */
    override fun onNoAd(reason: Int, hint: String?) {
        // Handled exactly like onAdFailed, so the caller cannot tell no-fill apart from a load
        // error.
        CommonUtils.logAdEvent("bd ${param.adType} onNoAd, id = ${param.adId}, isBidding: ${param.isBidding()}, $reason, $hint", param.logTag)
        AdManager.loadOrSkip(param, reason)
        listener.onEventError(reason, hint ?: "")
    }


    override fun onVideoDownloadSuccess() {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" onVideoDownloadSuccess, id = ")
                    .append(param.adId).append(", isBidding: ")
            ),
            param.logTag
        )

    }

    override fun onVideoDownloadFailed() {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" onVideoDownloadFailed, id = ")
                    .append(param.adId).append(", isBidding: ")
            ),
            param.logTag
        )
    }

    /**
     * A cache failure is only logged; the ad has already been reported ready in onADLoaded.
     */
    override fun onAdCacheFailed() {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" onAdCacheFailed, id = ")
                    .append(param.adId).append(", isBidding: ")
            ),
            param.logTag
        )
    }

    /**
     * Cache success is only logged and changes no state.
     */
    override fun onAdCacheSuccess() {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" onAdCacheSuccess, id = ")
                    .append(param.adId).append(", isBidding: ")
            ),
            param.logTag
        )
    }
}
