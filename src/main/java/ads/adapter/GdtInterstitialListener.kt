/*
 * Bridges the unified interstitial SDK's callbacks to the app's ad wrapper and AdListener for one
 * load request. A received ad may first record its bidding price, then goes to AdManager and only
 * afterwards to the listener. A no-ad result is reported to AdManager and then to the listener.
 * Exposure, click, close and render events are logged and forwarded to the wrapper; opened,
 * video-cached and left-application events are ignored.
 */
package ads.adapter

import adcore.BaseAdWrapper
import app.ad.callback.AdListener
import app.ads2.AdManager
import app.utils.CommonUtils.Companion.logAdEvent
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

/**
 * 广点通插屏广告回调
 */
class GdtInterstitialListener(
    val ad: BaseAdWrapper,
    val listener: AdListener,
    val param: AdLoadParam
) : UnifiedInterstitialADListener {
    override fun onADReceive() {
        logAdEvent("gdt ${param.adType} load suc, id = " + param.adId + ", idBidding: " + param.isBidding() + ", signId: " + ad.signId, param.logTag)
        if (param.isBidding()) {
            val obj = ad.adObject
            // The price is read only when the wrapped object is a UnifiedInterstitialAD; otherwise
            // ad.cpm keeps its earlier value. Integer division truncates, so an ecpm of 1999 gives
            // a cpm of 19.
            if (obj is UnifiedInterstitialAD) {
                logAdEvent("gdt ${param.adType} cpm: " + obj.ecpm, param.logTag)
                ad.cpm = obj.ecpm / 100
            }
        }
        AdManager.dispatchAd(param, ad)
        listener.onAdReady(ad)
    }

    override fun onVideoCached() {
    }

    override fun onNoAD(ec: AdError?) {
        logAdEvent("gdt ${param.adType} load error. id = " + param.adId + ", errorCode: " + ec?.errorCode + ", errorMsg: " + ec?.errorMsg + ", isBidding: " + param.isBidding(), param.logTag)
        // A null error falls back to code -12345 for both calls, and the listener gets an empty
        // message.
        AdManager.loadOrSkip(param, ec?.errorCode ?: -12345)
        listener.onEventError(ec?.errorCode ?: -12345, ec?.errorMsg ?: "")
    }

    override fun onADOpened() {
    }

    override fun onADExposure() {
        logAdEvent("gdt ${param.adType} show, isBidding: " + param.isBidding() + ", signId: " + ad.signId, param.logTag)
        ad.onShow()
    }

    override fun onADClicked() {
        logAdEvent("gdt ${param.adType} clicked, isBidding: " + param.isBidding(), param.logTag)
        ad.onClick()
    }

    override fun onADLeftApplication() {
    }

    override fun onADClosed() {
        logAdEvent("gdt ${param.adType} close, isBidding: " + param.isBidding(), param.logTag)
        ad.onClose()
    }

    override fun onRenderSuccess() {
        logAdEvent("gdt ${param.adType} render suc, isBidding: " + param.isBidding(), param.logTag)
        ad.onRenderSuccess()
    }

    override fun onRenderFail() {
        logAdEvent("gdt ${param.adType} render fail, isBidding: " + param.isBidding(), param.logTag)
        // Render failure always reports code 0 with a fixed message, because the SDK callback
        // supplies neither.
        ad.onRenderFail(0, "render fail")
    }
}
