/*
 * Handles GDT reward-video callbacks for one load and forwards them to a RewardVideoResponse and
 * the caller's AdListener. onADLoad reads the bid price from the RewardVideoAD that GdtAdLoader
 * stored in adObject before loading. It then dispatches the response through AdManager and signals
 * onAdReady. Show, reward, click, completion and close are logged and passed to the response.
 * Caching and exposure are ignored. Errors report through AdManager.loadOrSkip and then the
 * listener, with -12345 and "" when the error is null.
 */
package ads.adapter

import app.ad.callback.AdListener
import app.ads2.AdManager
import app.utils.CommonUtils
import adlog.AdLogFormatter
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import adresponse.RewardVideoResponse

/**
 * 广点通激励视频广告事件监听
 */
class GdtRewardVideoListener(
    val response: RewardVideoResponse,
    val listener: AdListener,
    val param: AdLoadParam
) : RewardVideoADListener {
    override fun onADLoad() {
        CommonUtils.logAdEvent(
            "gdt ${param.adType} load suc, id: ${param.adId}, " +
                    "isBidding: ${param.isBidding()}, signId: ${response.signId}",
            param.logTag
        )
        // If adObject is null or of another type, the price stays at the param.cpm seed.
        if (param.isBidding() && response.adObject != null) {
            (response.adObject as? RewardVideoAD)?.let { rewardVideoAD ->
                CommonUtils.logAdEvent(
                    "gdt ${param.adType} cpm: ${rewardVideoAD.ecpm}",
                    param.logTag
                )
                // This is integer division: an ecpm of 2599 gives 25.
                response.cpm = rewardVideoAD.ecpm.div(100)
            }
        }
        AdManager.dispatchAd(param, response)
        listener.onAdReady(response)
    }

    /**
     * Caching is not reported. The response learns of readiness only through onADLoad.
     */
    override fun onVideoCached() {
    }

    override fun onADShow() {
        CommonUtils.logAdEvent(
            "gdt ${param.adType} show, isBidding: ${param.isBidding()}" +
                    ", signId: ${response.signId}", param.logTag
        )
        response.onShow()
    }

    override fun onReward(rewardInfo: MutableMap<String, Any>?) {
        CommonUtils.logAdEvent(
            "gdt ${param.adType} reward, isBidding: ${param.isBidding()}" +
                    ", signId: ${response.signId}", param.logTag
        )
        // rewardInfo is not read, and each call triggers response.onReward.
        response.onReward()
    }

    /**
     * Display is reported through onADShow, so exposure does nothing here.
     */
    override fun onADExpose() {
    }

    override fun onADClick() {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("gdt ${param.adType} clicked, isBidding: ")
            ), param.logTag
        )
        response.onClick()
    }

    override fun onVideoComplete() {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("gdt ${param.adType} video complete, isBidding: ")
            ), param.logTag
        )
        response.onVideoComplete()
    }

    override fun onADClose() {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("gdt ${param.adType} close, isBidding: ")
            ), param.logTag
        )
        response.onClose()
    }

    override fun onError(adError: AdError?) {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("gdt ${param.adType} load error, id = ${param.adId}, ")
                    .append("errorCode: ").append(adError?.errorCode).append(", errorMsg: ")
                    .append(adError?.errorMsg).append(", isBidding: ")
            ), param.logTag
        )
        // The same code goes to both AdManager and the listener, and a missing error becomes
        // -12345.
        AdManager.loadOrSkip(param, adError?.errorCode ?: -12345)
        listener.onEventError(adError?.errorCode ?: -12345, adError?.errorMsg ?: "")
    }
}
