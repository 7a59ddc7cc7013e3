/*
 * Handles GDT native express callbacks for one load and forwards them to a NativeResponse and the
 * caller's AdListener. A successful load stores the first NativeExpressADView as the response's
 * adObject, takes its ecpm as cpm when bidding, dispatches through AdManager and then signals
 * onAdReady. A null or empty result list is treated as a failure, the same way as onNoAD. Render
 * results, exposure, click and close are logged and passed to the response. Leaving the
 * application is ignored.
 */
package ads.adapter

import app.ad.callback.AdListener
import app.ads2.AdManager
import app.utils.CommonUtils
import adlog.AdLogFormatter
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import admodel.NativeResponse

/**
 * 广点通信息流广告事件监听
 */
class GdtNativeListener(
    val response: NativeResponse,
    val listener: AdListener,
    val param: AdLoadParam
) : NativeExpressAD.NativeExpressADListener {
    override fun onNoAD(adError: AdError?) {
        CommonUtils.logAdEvent(
            "gdt ${param.adType} load error, id = ${param.adId}, " +
                    "isBidding: ${param.isBidding()}" +
                    ", errorCode = ${adError?.errorCode}, errorMsg: ${adError?.errorMsg}",
            param.logTag
        )
        // A null adError becomes code -12345 with an empty message, and the same code is given to
        // AdManager and to the listener.
        AdManager.loadOrSkip(param, adError?.errorCode ?: -12345)
        listener.onEventError(adError?.errorCode ?: -12345, adError?.errorMsg ?: "")
    }

    override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
        // The SDK can report success with no ads. That case goes through the failure path with
        // -12345, so the listener never receives a response without a view.
        if (list.isNullOrEmpty()) {
            CommonUtils.logAdEvent(
                "gdt ${param.adType} load suc but result is empty, id = ${param.adId} " +
                        "isBidding: ${param.isBidding()}, signId: ${response.signId}",
                param.logTag
            )
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "result is empty")
        } else {
            CommonUtils.logAdEvent(
                AdLogFormatter.appendBidding(
                    param,
                    StringBuilder("gdt ${param.adType} load suc, id = ${param.adId}, isBidding: ")
                ), param.logTag
            )
            // Only the first view is kept, which matches the single ad requested by GdtAdLoader.
            response.adObject = list[0]
            if (param.isBidding()) {
                CommonUtils.logAdEvent(
                    "gdt ${param.adType} cpm: ${list[0].ecpm}", param.logTag
                )
                // This is integer division by 100, so an ecpm of 1550 becomes 15. Without bidding,
                // cpm stays at the param.cpm value seeded by the loader.
                response.cpm = list[0].ecpm.div(100)
            }
            AdManager.dispatchAd(param, response)
            listener.onAdReady(response)
        }
    }

    override fun onRenderFail(adView: NativeExpressADView?) {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("gdt ${param.adType} render fail, isBidding: ")
            ), param.logTag
        )
        // The SDK gives no reason for the render failure, so a fixed code 0 and a fixed text are
        // reported.
        response.onRenderFail(0, "render fail")
    }

    override fun onRenderSuccess(adView: NativeExpressADView?) {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("gdt ${param.adType} render suc, isBidding: ")
            ), param.logTag
        )
        response.onRenderSuccess()
    }

    override fun onADExposure(adView: NativeExpressADView?) {
        CommonUtils.logAdEvent(
            "gdt ${param.adType} show, idBidding: ${param.isBidding()}" +
                    ", signId: ${response.signId}", param.logTag
        )
        response.onShow()
    }

    override fun onADClicked(adView: NativeExpressADView?) {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("gdt ${param.adType} clicked, idBidding: ")
            ), param.logTag
        )
        response.onClick()
    }

    override fun onADClosed(adView: NativeExpressADView?) {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("gdt ${param.adType} close, idBidding: ")
            ), param.logTag
        )
        response.onClose()
    }

    /**
     * Leaving the application triggers nothing.
     */
    override fun onADLeftApplication(adView: NativeExpressADView?) {
    }
}
