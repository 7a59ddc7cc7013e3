/*
 * Relays Baidu full-screen video callbacks to an ad data holder and the caller's AdListener. When
 * an ad loads in bidding mode, it replaces the holder's cpm with the SDK's eCPM level. It then
 * dispatches the holder to AdManager and calls onAdReady. Failure calls loadOrSkip and
 * onEventError with a fixed code, because the SDK callback carries only a message. Show,
 * completion, skip, click and close events are forwarded to the holder; download events are only
 * logged.
 */
package ads.adapter

import app.ad.callback.AdListener
import app.ads2.AdManager
import app.utils.CommonUtils
import adlog.AdLogFormatter
import com.baidu.mobads.sdk.api.FullScreenVideoAd
import adcore.FullScreenVideoAdData as FullScreenAdWrapper

class FullScreenVideoListener(
    private val adHolder: FullScreenAdWrapper,
    private val param: AdLoadParam,
    private val listener: AdListener
) :
    FullScreenVideoAd.FullScreenVideoAdListener {
    override fun onAdLoaded() {
        CommonUtils.logAdEvent("bd ${param.adType} load suc, id = ${param.adId}, isBidding: ${param.isBidding()}, signId: ${adHolder.signId}", param.logTag)
        // If adObject is not a FullScreenVideoAd, the cpm stays as the loader set it from
        // param.cpm.
        if (param.isBidding()) {
            (adHolder.adObject as? FullScreenVideoAd)?.let { video ->
                CommonUtils.logAdEvent("bd ${param.adType} cpm = ${video.eCPMLevel}", param.logTag)
                // The eCPM level is divided by 100 and truncated, so "1530" becomes 15. A string
                // that does not parse as a number gives 0.
                val cpm = try {
                    (video.eCPMLevel.toFloat() / 100).toInt()
                } catch (ex: NumberFormatException) {
                    0
                }
                adHolder.cpm = cpm
            }
        }
        // The holder goes to AdManager before the caller is told it is ready.
        AdManager.dispatchAd(param, adHolder)
        listener.onAdReady(adHolder)
    }

    /**
     * 广告成功展示
     */
    override fun onAdShow() {
        CommonUtils.logAdEvent("bd ${param.adType} show, isBidding: ${param.isBidding()}, signId: ${adHolder.signId}", param.logTag)
        adHolder.onShow()
    }

    /**
     * 广告失败
     */
    override fun onAdFailed(message: String?) {
        CommonUtils.logAdEvent("bd ${param.adType} onAdFailed, id = ${param.adId}, isBidding: ${param.isBidding()}, $message", param.logTag)
        // The fixed code -12345 stands in for a reason, since this callback gives none.
        val errorCode = -12345
        AdManager.loadOrSkip(param, errorCode)
        listener.onEventError(errorCode, message ?: "")
    }

    /**
     * 视频缓存成功
     */
    override fun onVideoDownloadSuccess() {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType)
                    .append(" onVideoDownloadSuccess, isBidding: ")
            ),
            param.logTag
        )
    }

    override fun playCompletion() {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" playCompletion, isBidding: ")
            ),
            param.logTag
        )
        adHolder.onPlayCompleted()
    }

    /**
     * The skip fraction is ignored; only the event reaches the holder.
     */
    override fun onAdSkip(timeScale: Float) {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" onAdSkip, isBidding: ")
            ),
            param.logTag
        )
        adHolder.onSkip()
    }

    override fun onAdClick() {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" clicked, isBidding: ")
            ),
            param.logTag
        )
        adHolder.onClick()
    }

    /**
     * The close fraction is ignored, as it is in onAdSkip.
     */
    override fun onAdClose(timeScale: Float) {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType).append(" close, isBidding: ")
            ),
            param.logTag
        )
        adHolder.onClose()
    }

    override fun onVideoDownloadFailed() {
        CommonUtils.logAdEvent(
            AdLogFormatter.format(
                param,
                StringBuilder().append("bd ").append(param.adType)
                    .append(" onVideoDownloadFailed, isBidding: ")
            ),
            param.logTag
        )
    }
}
