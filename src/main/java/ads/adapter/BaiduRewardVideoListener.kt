/*
 * Receives the Baidu reward-video SDK's callbacks for one load and forwards them to the shared
 * RewardVideoResponse and the caller's AdListener. On load, a bidding request first takes its cpm
 * from the SDK's ecpm level. The response then goes to AdManager.dispatchAd, and only after that
 * to listener.onAdReady. On failure, AdManager.loadOrSkip runs before listener.onEventError.
 * Playback events are logged with param.logTag and passed to the matching response method. The bid
 * price can only be read if response.adObject already holds the RewardVideoAd.
 */
package ads.adapter

import app.ad.callback.AdListener
import app.ads2.AdManager
import app.utils.CommonUtils
import adlog.AdLogFormatter
import com.baidu.mobads.sdk.api.RewardVideoAd
import adresponse.RewardVideoResponse

/**
 * 激励视频广告事件监听
 */
class BaiduRewardVideoListener(
    val response: RewardVideoResponse,
    val param: AdLoadParam,
    val listener: AdListener
) : RewardVideoAd.RewardVideoAdListener {
    // 广告加载成功
    override fun onAdLoaded() {
        CommonUtils.logAdEvent(
            "bd ${param.adType} onAdLoaded, id = ${param.adId}, isBidding: ${param.isBidding()}" +
                    ", signId: ${response.signId}",
            param.logTag
        )
        // Only bidding loads replace cpm. If adObject is missing or is not a RewardVideoAd, the
        // let block is skipped and cpm keeps whatever value it already had.
        if (param.isBidding()) {
            (response.adObject as? RewardVideoAd)?.let { rewardVideoAd ->
                CommonUtils.logAdEvent(
                    "bd ${param.adType} cpm = ${rewardVideoAd.ecpmLevel}",
                    param.logTag
                )
                // The ecpm level is parsed as a number, divided by 100 and truncated. For example,
                // "1550" gives 15.5 and then 15. A value that cannot be parsed throws
                // NumberFormatException and gives 0.
                response.cpm = try {
                    rewardVideoAd.ecpmLevel.toFloat().div(100).toInt()
                } catch (e: NumberFormatException) {
                    0
                }
            }
        }
        // By this point cpm is final, so AdManager and then the listener both see the same price.
        AdManager.dispatchAd(param, response)
        listener.onAdReady(response)
    }

    // 视频缓存成功
    override fun onVideoDownloadSuccess() {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("bd ${param.adType} onVideoDownloadSuccess, isBidding: ")
            ),
            param.logTag
        )
    }

    // 视频缓存失败
    override fun onVideoDownloadFailed() {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("bd ${param.adType} onVideoDownloadFailed, isBidding: ")
            ), param.logTag
        )
    }

    // 播放完成
    override fun playCompletion() {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("bd ${param.adType} playCompletion, isBidding: ")
            ), param.logTag
        )
        // Marks the video as played to the end. This is separate from the reward, which comes
        // through onRewardVerify.
        response.onVideoComplete()
    }

    // 奖励条件达成
    override fun onRewardVerify(verified: Boolean) {
        CommonUtils.logAdEvent(
            "bd ${param.adType} onRewardVerify" +
                    ", isBidding: ${param.isBidding()}, signId: ${response.signId}",
            param.logTag
        )
        // The verified flag is not read, so every call reaches response.onReward.
        response.onReward()
    }

    // 广告展示
    override fun onAdShow() {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("bd ${param.adType} show, isBidding: ")
            ), param.logTag
        )
        response.onShow()
    }

    // 广告点击
    override fun onAdClick() {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("bd ${param.adType} clicked, isBidding: ")
            ), param.logTag
        )
        response.onClick()
    }

    // 用户点击跳过
    override fun onAdSkip(playScale: Float) {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("bd ${param.adType} onAdSkip, isBidding: ")
            ), param.logTag
        )
        // playScale is not used by this method or by onAdClose. Skip and close go to separate
        // response methods.
        response.onSkip()
    }

    // 用户点击关闭
    override fun onAdClose(playScale: Float) {
        CommonUtils.logAdEvent(
            AdLogFormatter.appendBidding(
                param,
                StringBuilder("bd ${param.adType} close, isBidding: ")
            ), param.logTag
        )
        response.onClose()
    }

    // 广告加载失败
    override fun onAdFailed(message: String?) {
        CommonUtils.logAdEvent(
            "bd ${param.adType} onAdFailed, id = ${param.adId}, isBidding: ${param.isBidding()}, $message",
            param.logTag
        )
        // Baidu reports only a message, so -12345 is used as the error code both for AdManager and
        // for the listener. A null message is passed on as "".
        AdManager.loadOrSkip(param, -12345)
        listener.onEventError(-12345, message ?: "")
    }
}
