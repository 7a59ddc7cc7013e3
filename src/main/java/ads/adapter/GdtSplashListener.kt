/*
 * Handles GDT splash callbacks for one load and forwards them to a SplashResponse and the caller's
 * AdListener. onADLoaded sets the bid price from the SplashAD that GdtAdLoader stored in adObject
 * and records the expiry timestamp. It then dispatches through AdManager and signals onAdReady.
 * Exposure, click and dismissal are passed to the response as show, click and close. Zoom-out is
 * turned off, and the present, tick and zoom callbacks do nothing.
 */
package ads.adapter

import app.ad.callback.AdListener
import app.ads2.AdManager
import app.utils.CommonUtils
import adlog.AdLogFormatter
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADZoomOutListener
import com.qq.e.comm.util.AdError
import adcore.SplashResponse

/**
 * 广点通开屏广告事件监听
 */
class GdtSplashListener(
    val response: SplashResponse,
    val listener: AdListener,
    val param: AdLoadParam
) : SplashADZoomOutListener {
    /**
     * 广告加载成功，可在此回调后获取 ECPM
     */
    override fun onADLoaded(expireTimestamp: Long) {
        CommonUtils.logAdEvent(
            "gdt ${param.adType} load suc, id = ${param.adId}, " +
                    "isBidding: ${param.isBidding()}" +
                    ", signId: ${response.signId}",
            param.logTag
        )
        // adObject is set by GdtAdLoader before fetchAdOnly. An ecpm of 1200 gives a cpm of 12.
        // When adObject is absent, the seeded param.cpm stays.
        if (param.isBidding() && response.adObject != null) {
            (response.adObject as? SplashAD)?.let { ad ->
                CommonUtils.logAdEvent("gdt ${param.adType} cpm: ${ad.ecpm}", param.logTag)
                response.cpm = ad.ecpm.div(100)
            }
        }
        // The expiry is stored before dispatch, so AdManager and the listener receive a response
        // that already carries it.
        response.setExpireAt(expireTimestamp)
        AdManager.dispatchAd(param, response)
        listener.onAdReady(response)
    }

    override fun onNoAD(adError: AdError?) {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("gdt ${param.adType} load error, id = ${param.adId}, ")
                    .append("errorCode: ").append(adError?.errorCode).append(", errorMsg: ")
                    .append(adError?.errorMsg).append(", isBidding: ")
            ), param.logTag
        )
        // A null adError falls back to -12345 and an empty message.
        AdManager.loadOrSkip(param, adError?.errorCode ?: -12345)
        listener.onEventError(adError?.errorCode ?: -12345, adError?.errorMsg ?: "")
    }

    override fun onZoomOut() {
    }

    override fun onZoomOutPlayFinish() {
    }

    /**
     * 不支持广告区域放大
     */
    override fun isSupportZoomOut(): Boolean {
        // Returning false turns off zoom-out, and onZoomOut and onZoomOutPlayFinish are left
        // empty.
        return false
    }

    override fun onADPresent() {
    }

    override fun onADTick(millisUntilFinished: Long) {
    }

    override fun onADExposure() {
        CommonUtils.logAdEvent(
            "gdt ${param.adType} show, isBidding: ${param.isBidding()}" +
                    ", signId: ${response.signId}", param.logTag
        )
        response.onShow()
    }

    override fun onADClicked() {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("gdt ${param.adType} clicked, isBidding: ")
            ), param.logTag
        )
        response.onClick()
    }

    /**
     * Dismissal is logged as a skip but reported to the response as a close. No separate skip
     * event is raised.
     */
    override fun onADDismissed() {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(param, StringBuilder("gdt ${param.adType} skip, isBidding: ")),
            param.logTag
        )
        response.onClose()
    }
}
