/*
 * Loads Baidu SDK ads for each ad type and hands each result to AdManager and the caller's
 * AdListener. Every load method except loadUnsupported logs the attempt, then reads the last
 * winning cpm for that ad type from PrefStore. If that cpm is positive, it sends the cpm as the
 * custom extras "A" and "B" before starting the SDK request. Splash, interstitial, reward and
 * full-screen loads first create a wrapper and store the SDK object and param.cpm in it. An SDK
 * listener then reports success or failure. Native express creates its wrapper only inside the
 * listener, after a response arrives.
 */
package ads.adapter

import ad.adapter.FeedAdWrapper
import ad.adapter.GdtRewardVideoResponse
import ad.adapter.InterstitialAdWrapper
import ad.adapter.InterstitialAdWrapper2
import ad.adapter.SplashAdItem
import app.ad.callback.AdListener
import app.ads2.AdManager
import app.utils.CommonUtils
import adlog.AdLogFormatter
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.FullScreenVideoAd
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.baidu.mobads.sdk.api.SplashAd
import prefs.PrefStore

class BaiduAdLoader : AdLoader {

    /**
     * Maps the last digit of the stored cpm to a code: 1 and 4 map to themselves, and 2 and 3 are
     * swapped. Any other digit, including 0, gives "5". For example, a digit of 3 gives "2".
     */
    fun toCustExtCode(price: Int): String {
        return when (price) {
            1 -> "1"
            2 -> "3"
            3 -> "2"
            4 -> "4"
            else -> "5"
        }
    }


    /**
     * Makes no SDK call and reports error code 0 with the ad type in the message.
     */
    override fun loadUnsupported(param: AdLoadParam, listener: AdListener) {
        listener.onEventError(0, "暂不支持: " + param.adType)
    }

    override fun loadSplash(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent("bd ${param.adType} try, id = ${param.adId}, isBidding: ${param.isBidding()}", param.logTag)
        val adItem = SplashAdItem(param)
        val requestParamsBuilder = RequestParameters.Builder()
            .addExtra("timeout", "5000") // 请求广告等待时间
            .addExtra("displayDownloadInfo", "true")

        // The default of -1 means a missing key skips the extras. A stored 0 or a negative value
        // also skips them.
        val cpm = PrefStore.getInt("sp_key_last_win_" + param.adType, -1, "ad_system_file")
        if (cpm > 0) {
            // With a stored cpm of 123, "A" gets toCustExtCode(3) = "2" and "B" gets 123 / 10 *
            // 100 = 1200. Integer division drops the last digit before scaling.
            requestParamsBuilder.addCustExt("A", toCustExtCode(cpm % 10))
            requestParamsBuilder.addCustExt("B", (cpm / 10 * 100).toString())
        }
        val ad = SplashAd(
            param.context,
            param.adId,
            requestParamsBuilder.build(),
            BaiduSplashListener(adItem, param, listener)
        )
        // The wrapper gets the SDK object and the configured cpm before load(), so any callback
        // from the request finds them set.
        adItem.adObject = ad
        adItem.cpm = param.cpm
        ad.load()
    }

    /**
     * Request parameters are set only when a positive last-win cpm exists; otherwise the ad loads
     * without custom extras.
     */
    override fun loadInterstitial(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent("bd ${param.adType} try, id = ${param.adId}, isBidding: ${param.isBidding()}", param.logTag)
        val adWrapper = InterstitialAdWrapper2(param)
        val ad = ExpressInterstitialAd(param.context, param.adId)
        val cpm = PrefStore.getInt("sp_key_last_win_" + param.adType, -1, "ad_system_file")
        if (cpm > 0) {
            val builder2 = RequestParameters.Builder()
            builder2.addCustExt("A", toCustExtCode(cpm % 10))
            builder2.addCustExt("B", (cpm / 10 * 100).toString())
            ad.setRequestParameters(builder2.build())
        }
        // InterstitialListener reads adWrapper.adObject when bidding, so it must be assigned before
        // load.
        adWrapper.adObject = ad
        adWrapper.cpm = param.cpm

        val listener1 = InterstitialListener(adWrapper, param, listener)
        // The load listener is attached before load() so no load result is missed.
        ad.setLoadListener(listener1)
        ad.load()
    }

    /**
     * Turns native express callbacks into AdManager and AdListener calls. Both onNativeFail and
     * onNoAd call loadOrSkip with the SDK reason, then report it with a null hint turned into an
     * empty string.
     */
    class NativeExpressListener(
        private val param: AdLoadParam,
        private val listener: AdListener
    ) : BaiduNativeManager.ExpressAdListener {
        override fun onNativeFail(reason: Int, hint: String?) {
            CommonUtils.logAdEvent("bd ${param.adType} onNativeFail, id = ${param.adId}, isBidding: ${param.isBidding()}, $reason, $hint", param.logTag)
            AdManager.loadOrSkip(param, reason)
            listener.onEventError(reason, hint ?: "")
        }

        override fun onNativeLoad(ads: MutableList<ExpressResponse>?) {
            // A null or empty list counts as a failure with code -12345, so loadOrSkip and
            // onEventError run just as they do on an SDK error.
            if (ads.isNullOrEmpty()) {
                CommonUtils.logAdEvent(
                    AdLogFormatter.format(
                        param,
                        StringBuilder().append("bd ").append(param.adType)
                            .append(" load suc, but result is empty, id = ")
                            .append(param.adId)
                            .append(", idBidding: ")
                    ),
                    param.logTag
                )
                val code = -12345
                AdManager.loadOrSkip(param, code)
                listener.onEventError(code, "result is empty")
                return
            }

            // Only the first response is wrapped; any further responses are ignored.
            val response = ads.get(0)

            // In bidding, the cpm comes from eCPMLevel divided by 100 and truncated, so "250"
            // gives 2. A string that does not parse as a number gives 0. Outside bidding, the
            // configured param.cpm is used.
            val cpm = if (param.isBidding()) {
                CommonUtils.logAdEvent("bd ${param.adType} cpm: ${response.eCPMLevel}", param.logTag)
                try {
                    (response.eCPMLevel.toFloat() / 100).toInt()
                } catch (ex: NumberFormatException) {
                    0
                }
            } else {
                param.cpm
            }
            val adWrapper = FeedAdWrapper(response, cpm, param)
            CommonUtils.logAdEvent("bd ${param.adType} load suc, id = ${param.adId}, idBidding: ${param.isBidding()}, signId: ${adWrapper.signId}", param.logTag)
            // The ad is dispatched to AdManager before the caller's onAdReady is called.
            AdManager.dispatchAd(param, adWrapper)
            listener.onAdReady(adWrapper)
        }

        override fun onNoAd(reason: Int, hint: String?) {
            CommonUtils.logAdEvent("bd ${param.adType} onNativeFail, id = ${param.adId}, isBidding: ${param.isBidding()}, $reason, $hint", param.logTag)
            AdManager.loadOrSkip(param, reason)
            listener.onEventError(reason, hint ?: "")
        }

        /**
         * Video download and landing-page events are accepted without any action.
         */
        override fun onVideoDownloadSuccess() {

        }

        override fun onLpClosed() {

        }

        override fun onVideoDownloadFailed() {

        }
    }

    override fun loadNativeExpress(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent("bd ${param.adType} try, id = ${param.adId}, isBidding: ${param.isBidding()}", param.logTag)
        val builder = RequestParameters.Builder()
            .downloadAppConfirmPolicy(1)
        val cpm = PrefStore.getInt("sp_key_last_win_" + param.adType, -1, "ad_system_file")
        if (cpm > 0) {
            builder.addCustExt("A", toCustExtCode(cpm % 10))
            builder.addCustExt("B", (cpm / 10 * 100).toString())
        }
        // A new native manager is created for every load call.
        val manager = BaiduNativeManager(param.context, param.adId)
        manager.loadExpressAd(builder.build(), NativeExpressListener(param, listener))
    }

    override fun loadRewardVideo(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent("bd ${param.adType} try, id = ${param.adId}, isBidding: ${param.isBidding()}", param.logTag)
        // The listener is created before the SDK object because the RewardVideoAd constructor
        // takes it.
        val adWrapper = GdtRewardVideoResponse(param)
        val adListener = BaiduRewardVideoListener(adWrapper, param, listener)
        val ad = RewardVideoAd(param.context, param.adId, adListener)
        val cpm = PrefStore.getInt("sp_key_last_win_" + param.adType, -1, "ad_system_file")
        if (cpm > 0) {
            val builder2 = RequestParameters.Builder()
            builder2.addCustExt("A", toCustExtCode(cpm % 10))
            builder2.addCustExt("B", (cpm / 10 * 100).toString())
            ad.setRequestParameters(builder2.build())
        }
        // As with the other types, the object and the configured cpm are stored before load()
        // starts.
        adWrapper.adObject = ad
        adWrapper.cpm = param.cpm
        ad.load()
    }

    override fun loadFullScreenVideo(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent("bd ${param.adType} try, id = ${param.adId}, isBidding: ${param.isBidding()}", param.logTag)
        val adWrapper = InterstitialAdWrapper(param)
        val adListener = FullScreenVideoListener(adWrapper, param, listener)
        // FullScreenVideoAd also takes its listener in the constructor; its callbacks go to
        // FullScreenVideoListener.
        val ad = FullScreenVideoAd(param.context, param.adId, adListener)
        val cpm = PrefStore.getInt("sp_key_last_win_" + param.adType, -1, "ad_system_file")
        if (cpm > 0) {
            val builder2 = RequestParameters.Builder()
            builder2.addCustExt("A", toCustExtCode(cpm % 10))
            builder2.addCustExt("B", (cpm / 10 * 100).toString())
            ad.setRequestParameters(builder2.build())
        }
        adWrapper.adObject = ad
        adWrapper.cpm = param.cpm
        ad.load()
    }
}
