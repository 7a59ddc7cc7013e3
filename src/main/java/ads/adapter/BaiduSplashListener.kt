/*
 * Handles the Baidu splash SDK's load result for one request. A failure reports -12345 to
 * AdManager.loadOrSkip and then to the listener. A success mirrors the reward-video flow: it sets
 * a bidding price from the SplashAd's ecpm level, dispatches the response through AdManager, and
 * then signals onAdReady.
 */
package ads.adapter

import app.ad.callback.AdListener
import app.ads2.AdManager
import app.utils.CommonUtils
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashAdListener
import adcore.SplashResponse

/**
 * 开屏广告事件监听
 */
class BaiduSplashListener(
    val response: SplashResponse,
    val param: AdLoadParam,
    val listener: AdListener
) : SplashAdListener {
    override fun onAdFailed(message: String?) {
        CommonUtils.logAdEvent(
            "bd ${param.adType} load failed, id = ${param.adId}, isBidding: ${param.isBidding()}, $message",
            param.logTag
        )
        // The SDK gives no error code, so -12345 is sent to both AdManager and the listener. A
        // null message becomes "".
        AdManager.loadOrSkip(param, -12345)
        listener.onEventError(-12345, message ?: "")
    }

    override fun onADLoaded() {
        CommonUtils.logAdEvent(
            "bd ${param.adType} load suc, id = ${param.adId}, isBidding: ${param.isBidding()}" +
                    ", signId: ${response.signId}",
            param.logTag
        )
        if (param.isBidding()) {
            (response.adObject as? SplashAd)?.let { splashAd ->
                CommonUtils.logAdEvent("bd ${param.adType} cpm = ${splashAd.ecpmLevel}", param.logTag)
                // The conversion matches the reward-video listener: "820" gives 8.2 and then 8,
                // and text that cannot be parsed gives 0. If adObject is not a SplashAd, cpm is
                // left unchanged.
                response.cpm = try {
                    splashAd.ecpmLevel.toFloat().div(100).toInt()
                } catch (e: NumberFormatException) {
                    0
                }
            }
        }
        AdManager.dispatchAd(param, response)
        listener.onAdReady(response)
    }
}
