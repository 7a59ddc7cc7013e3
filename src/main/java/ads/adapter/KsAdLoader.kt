/*
 * Loads KsAdSDK ads in five formats: splash, full-screen video, feed, interstitial and reward
 * video. Each SDK result is turned into an AdData wrapper. Every load method runs the same guards
 * in order: the SDK is initialised, the id parses as a positive Long, and a load manager exists.
 * Any failed guard reports -12345 to AdManager.loadOrSkip and then to the listener. Past the
 * guards the method builds a KsScene for the id and hands a format-specific nested listener to the
 * SDK. That listener takes the first returned ad, picks its price, dispatches the ad to AdManager
 * and then calls onAdReady, or reports the error through the same two calls.
 */
package ads.adapter

import admodel.AdData
import ad.adapter.FeedAdWrapper
import ad.adapter.GdtRewardVideoResponse
import ad.adapter.InterstitialAdWrapper
import ad.adapter.InterstitialAdWrapper2
import ad.adapter.SplashAdItem
import app.ad.callback.AdListener
import app.ads2.AdManager
import app.common.CoroutineUtils
import app.utils.CommonUtils.Companion.logAdEvent
import app.util2.AppUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd

/**
 * The loader holds no state: each request's data lives in its AdLoadParam and in its own nested
 * listener instance, so one loader can serve many requests.
 */
class KsAdLoader : AdLoader {
    /**
     * Logs the attempt, then runs the guard chain before asking the SDK for a splash ad. Each
     * guard returns early, so at most one error is reported per call.
     */
    override fun loadSplash(param: AdLoadParam, listener: AdListener) {
        logAdEvent("ks ${param.adType} try, id = " + param.adId + ", isBidding: " + param.isBidding() + "， cpm: " + param.cpm, param.logTag)
        val id = param.adId
        // Checked first, so nothing is parsed or requested before initialisation.
        // AdManager.loadOrSkip hears of the failure before the listener, the order every failure
        // path in this class follows.
        if (AdManager.ManagerInstanceHolder.INSTANCE.isSdkNotInitialized()) {
            val err = "ks sdk it not init, load ad please wait."
            logAdEvent("ks ${param.adType} load error, id = $id, ks sdk isn't init finished", param.logTag)
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, err)
            return
        }
        val longId: Long
        // The scene takes a numeric id, so a non-numeric id such as "abc" ends the load here with
        // an error message that quotes the id.
        try {
            longId = id.toLong()
        } catch (e: NumberFormatException) {
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "id is not a long value: $id")
            return
        }
        // Parsing alone would accept "0" or "-5", so they are rejected here; "0" reports "id
        // error: 0.", while "945" passes on.
        if (longId <= 0) {
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "id error: $longId.")
            return
        }
        // The returned manager can be null; the request is then reported as failed instead of
        // being sent.
        val ksLoadManager = KsAdSDK.getLoadManager()
        if (ksLoadManager == null) {
            val err = "ks loadManager is null"
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, err)
            return
        }
        val builder = KsScene.Builder(longId)
        // The result arrives later through KsSplashLoadListener, which does all further reporting
        // for this request.
        ksLoadManager.loadSplashScreenAd(builder.build(), KsSplashLoadListener(param, listener))
    }

    /**
     * Fails at once through the listener only; unlike the guard failures, AdManager.loadOrSkip is
     * not called here.
     */
    override fun loadUnsupported(param: AdLoadParam, listener: AdListener) {
        listener.onEventError(-12345, "暂不支持: ${param.adType}")
    }

    /**
     * Same guard chain as loadSplash; only the SDK call and the listener class differ.
     */
    override fun loadFullScreenVideo(param: AdLoadParam, listener: AdListener) {
        logAdEvent("ks ${param.adType} try, id = " + param.adId + ", isBidding: " + param.isBidding() + "， cpm: " + param.cpm, param.logTag)
        val id = param.adId
        if (AdManager.ManagerInstanceHolder.INSTANCE.isSdkNotInitialized()) {
            val err = "ks sdk it not init, load ad please wait."
            logAdEvent("ks ${param.adType} load error, id = $id, ks sdk isn't init finished", param.logTag)
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, err)
            return
        }
        val longId: Long
        try {
            longId = id.toLong()
        } catch (e: NumberFormatException) {
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "id is not a long value: $id")
            return
        }
        if (longId <= 0) {
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "id error: $longId.")
            return
        }
        val ksLoadManager = KsAdSDK.getLoadManager()
        if (ksLoadManager == null) {
            val err = "ks loadManager is null"
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, err)
            return
        }
        val builder = KsScene.Builder(longId)
        // Nothing is returned synchronously; the outcome arrives in KsFullScreenLoadListener.
        ksLoadManager.loadFullScreenVideoAd(builder.build(), KsFullScreenLoadListener(param, listener))
    }

    /**
     * Same guards as loadSplash. The scene also requests a single ad and sets a width from
     * param.index, converted from dp to pixels with the application context from CoroutineUtils.
     */
    override fun loadNativeExpress(param: AdLoadParam, listener: AdListener) {
        logAdEvent("ks ${param.adType} try, id = " + param.adId + ", isBidding: " + param.isBidding() + "， cpm: " + param.cpm, param.logTag)
        val id = param.adId
        if (AdManager.ManagerInstanceHolder.INSTANCE.isSdkNotInitialized()) {
            val err = "ks sdk it not init, load ad please wait."
            logAdEvent("ks ${param.adType} load error, id = $id, ks sdk isn't init finished", param.logTag)
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, err)
            return
        }
        val longId: Long
        try {
            longId = id.toLong()
        } catch (e: NumberFormatException) {
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "id is not a long value: $id")
            return
        }
        if (longId <= 0) {
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "id error: $longId.")
            return
        }
        val ksLoadManager = KsAdSDK.getLoadManager()
        if (ksLoadManager == null) {
            val err = "ks loadManager is null"
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, err)
            return
        }
        val context = CoroutineUtils.appInstance
        val builder = KsScene.Builder(longId)
        builder.adNum(1)
        builder.width(AppUtils.dpToPx(context, param.index.toFloat()))
        // Results go to KsFeedLoadListener, which has no request-count callback, unlike the splash
        // and interstitial listeners.
        ksLoadManager.loadConfigFeedAd(builder.build(), KsFeedLoadListener(param, listener))
    }

    /**
     * Same guard chain as loadSplash, ending in an interstitial request.
     */
    override fun loadInterstitial(param: AdLoadParam, listener: AdListener) {
        logAdEvent("ks ${param.adType} try, id = " + param.adId + ", isBidding: " + param.isBidding() + "， cpm: " + param.cpm, param.logTag)
        val id = param.adId
        if (AdManager.ManagerInstanceHolder.INSTANCE.isSdkNotInitialized()) {
            val err = "ks sdk it not init, load ad please wait."
            logAdEvent("ks ${param.adType} load error, id = $id, ks sdk isn't init finished", param.logTag)
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, err)
            return
        }
        val longId: Long
        try {
            longId = id.toLong()
        } catch (e: NumberFormatException) {
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "id is not a long value: $id")
            return
        }
        if (longId <= 0) {
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "id error: $longId.")
            return
        }
        val ksLoadManager = KsAdSDK.getLoadManager()
        if (ksLoadManager == null) {
            val err = "ks loadManager is null"
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, err)
            return
        }
        val builder = KsScene.Builder(longId)
        ksLoadManager.loadInterstitialAd(builder.build(), KsInterstitialLoadListener(param, listener))
    }

    /**
     * Same guard chain as loadSplash, ending in a reward-video request.
     */
    override fun loadRewardVideo(param: AdLoadParam, listener: AdListener) {
        logAdEvent("ks ${param.adType} try, id = " + param.adId + ", isBidding: " + param.isBidding() + "， cpm: " + param.cpm, param.logTag)
        val id = param.adId
        if (AdManager.ManagerInstanceHolder.INSTANCE.isSdkNotInitialized()) {
            val err = "ks sdk it not init, load ad please wait."
            logAdEvent("ks ${param.adType} load error, id = $id, ks sdk isn't init finished", param.logTag)
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, err)
            return
        }
        val longId: Long
        try {
            longId = id.toLong()
        } catch (e: NumberFormatException) {
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "id is not a long value: $id")
            return
        }
        if (longId <= 0) {
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "id error: $longId.")
            return
        }
        val ksLoadManager = KsAdSDK.getLoadManager()
        if (ksLoadManager == null) {
            val err = "ks loadManager is null"
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, err)
            return
        }
        val builder = KsScene.Builder(longId)
        ksLoadManager.loadRewardVideoAd(builder.build(), KsRewardVideoLoadListener(param, listener))
    }

    /**
     * 快手开屏监听
     */
    class KsSplashLoadListener(
        val param: AdLoadParam,
        val listener: AdListener,
    ) : KsLoadManager.SplashScreenAdListener {
        /**
         * For an SDK load failure, the SDK's own code goes to AdManager.loadOrSkip and then to the
         * listener, and a null message is sent as empty.
         */
        override fun onError(ec: Int, errorMsg: String?) {
            logAdEvent("ks ${param.adType} load error, id = " + param.adId + ", isBidding: " + param.isBidding() + ", " + ec + ", " + errorMsg, param.logTag)
            AdManager.loadOrSkip(param, ec)
            listener.onEventError(ec, errorMsg ?: "")
        }

        /**
         * The request-count callback is ignored; only the load and error callbacks produce an
         * outcome.
         */
        override fun onRequestResult(adNumber: Int) {
        }

        /**
         * A null ad is treated as a failure with code -12345, so this callback ends in either an
         * error or a ready ad, never in neither.
         */
        override fun onSplashScreenAdLoad(ksSAd: KsSplashScreenAd?) {
            if (ksSAd == null) {
                val err = "result is null"
                logAdEvent("ks ${param.adType} load suc, but $err, id = " + param.adId + ", isBidding: " + param.isBidding(), param.logTag)
                AdManager.loadOrSkip(param, -12345)
                listener.onEventError(-12345, err)
            } else {
                // Bidding requests use the SDK's ecpm divided by 100 with truncation, so 2550
                // gives 25. Other requests keep the preset param.cpm.
                val ecpm: Int = if (param.isBidding()) {
                    logAdEvent("ks ${param.adType} ecpm = " + ksSAd.ecpm, param.logTag)
                    ksSAd.ecpm / 100
                } else param.cpm
                // SplashAdItem receives the SDK ad, the chosen price and the request, and its
                // signId appears in the success log.
                val adData: AdData = SplashAdItem(ksSAd, ecpm, param)
                logAdEvent("ks ${param.adType} load suc, id = " + param.adId + ", isBidding: " + param.isBidding() + ", signId: " + adData.signId, param.logTag)
                // AdManager receives the ad before the listener is told it is ready, the same
                // order every listener here uses.
                AdManager.dispatchAd(param, adData)
                listener.onAdReady(adData)
            }
        }
    }

    /**
     * 快手全屏监听
     */
    class KsFullScreenLoadListener(
        val param: AdLoadParam,
        val listener: AdListener,
    ) : KsLoadManager.FullScreenVideoAdListener {
        /**
         * Same error handling as the splash listener: SDK code passed through, null message sent
         * as empty.
         */
        override fun onError(ec: Int, errorMsg: String?) {
            logAdEvent("ks ${param.adType} load error, id = " + param.adId + ", isBidding: " + param.isBidding() + ", " + ec + ", " + errorMsg, param.logTag)
            AdManager.loadOrSkip(param, ec)
            listener.onEventError(ec, errorMsg ?: "")
        }

        /**
         * The result callback is ignored; the ad is handled in onFullScreenVideoAdLoad.
         */
        override fun onFullScreenVideoResult(adItemDataList: List<KsFullScreenVideoAd>?) {
        }

        override fun onFullScreenVideoAdLoad(adItemDataList: List<KsFullScreenVideoAd>?) {
            // Null and empty lists are both failures. When several ads arrive, only the first is
            // wrapped and the rest are dropped.
            if (adItemDataList.isNullOrEmpty()) {
                val err = "result is empty"
                logAdEvent("ks ${param.adType} load suc, but $err, id = " + param.adId + ", isBidding: " + param.isBidding(), param.logTag)
                AdManager.loadOrSkip(param, -12345)
                listener.onEventError(-12345, err)
            } else {
                // Indexing cannot fail here, because isNullOrEmpty has already ruled out null and
                // zero-size lists.
                val item = adItemDataList[0]
                val ecpm: Int = if (param.isBidding()) {
                    logAdEvent("ks ${param.adType} ecpm = " + item.ecpm, param.logTag)
                    item.ecpm / 100
                } else param.cpm
                // The full-screen video is wrapped in InterstitialAdWrapper together with the
                // chosen price and the request.
                val adData: AdData = InterstitialAdWrapper(item, ecpm, param)
                logAdEvent("ks ${param.adType} load suc, id = " + param.adId + ", isBidding: " + param.isBidding() + ", signId: " + adData.signId, param.logTag)
                AdManager.dispatchAd(param, adData)
                listener.onAdReady(adData)
            }
        }
    }

    /**
     * 快手信息流监听
     */
    class KsFeedLoadListener(
        val param: AdLoadParam,
        val listener: AdListener,
    ) : KsLoadManager.FeedAdListener {
        /**
         * Feed load errors are reported as for every other format, with the SDK's code and
         * message.
         */
        override fun onError(ec: Int, errorMsg: String?) {
            logAdEvent("ks ${param.adType} load error, id = " + param.adId + ", isBidding: " + param.isBidding() + ", " + ec + ", " + errorMsg, param.logTag)
            AdManager.loadOrSkip(param, ec)
            listener.onEventError(ec, errorMsg ?: "")
        }

        /**
         * Only one ad was asked for through adNum(1), and only element 0 is used even if more come
         * back.
         */
        override fun onFeedAdLoad(feedAdList: List<KsFeedAd>?) {
            if (feedAdList.isNullOrEmpty()) {
                val err = "result is empty"
                logAdEvent("ks ${param.adType} load suc, but $err, id = " + param.adId + ", isBidding: " + param.isBidding(), param.logTag)
                AdManager.loadOrSkip(param, -12345)
                listener.onEventError(-12345, err)
            } else {
                val item = feedAdList[0]
                // Same price rule as the splash listener: bidding divides the SDK ecpm by 100,
                // otherwise param.cpm is used.
                val ecpm: Int = if (param.isBidding()) {
                    logAdEvent("ks ${param.adType} ecpm = " + item.ecpm, param.logTag)
                    item.ecpm / 100
                } else param.cpm
                val adData: AdData = FeedAdWrapper(item, ecpm, param)
                logAdEvent("ks ${param.adType} load suc, id = " + param.adId + ", isBidding: " + param.isBidding() + ", signId: " + adData.signId, param.logTag)
                AdManager.dispatchAd(param, adData)
                listener.onAdReady(adData)
            }
        }
    }

    /**
     * 快手插屏监听
     */
    class KsInterstitialLoadListener(
        val param: AdLoadParam,
        val listener: AdListener,
    ) : KsLoadManager.InterstitialAdListener {
        override fun onError(ec: Int, errorMsg: String?) {
            logAdEvent("ks ${param.adType} load error, id = " + param.adId + ", isBidding: " + param.isBidding() + ", " + ec + ", " + errorMsg, param.logTag)
            AdManager.loadOrSkip(param, ec)
            listener.onEventError(ec, errorMsg ?: "")
        }

        override fun onRequestResult(adNumber: Int) {
        }

        /**
         * Same flow as the feed listener, but the first ad is wrapped in InterstitialAdWrapper2.
         */
        override fun onInterstitialAdLoad(adList: List<KsInterstitialAd>?) {
            if (adList.isNullOrEmpty()) {
                val err = "result is empty"
                logAdEvent("ks ${param.adType} load suc, but $err, id = " + param.adId + ", isBidding: " + param.isBidding(), param.logTag)
                AdManager.loadOrSkip(param, -12345)
                listener.onEventError(-12345, err)
            } else {
                val item = adList[0]
                val ecpm: Int = if (param.isBidding()) {
                    logAdEvent("ks ${param.adType} ecpm = " + item.ecpm, param.logTag)
                    item.ecpm / 100
                } else param.cpm
                val adData: AdData = InterstitialAdWrapper2(item, ecpm, param)
                logAdEvent("ks ${param.adType} load suc, id = " + param.adId + ", isBidding: " + param.isBidding() + ", signId: " + adData.signId, param.logTag)
                AdManager.dispatchAd(param, adData)
                listener.onAdReady(adData)
            }
        }
    }

    /**
     * 快手激励监听
     */
    class KsRewardVideoLoadListener(
        val param: AdLoadParam,
        val listener: AdListener,
    ) : KsLoadManager.RewardVideoAdListener {
        override fun onError(ec: Int, errorMsg: String?) {
            logAdEvent("ks ${param.adType} load error, id = " + param.adId + ", isBidding: " + param.isBidding() + ", " + ec + ", " + errorMsg, param.logTag)
            AdManager.loadOrSkip(param, ec)
            listener.onEventError(ec, errorMsg ?: "")
        }

        /**
         * Ignored; the outcome comes only from onRewardVideoAdLoad or onError.
         */
        override fun onRewardVideoResult(adList: List<KsRewardVideoAd>?) {
        }

        override fun onRewardVideoAdLoad(adList: List<KsRewardVideoAd>?) {
            if (adList.isNullOrEmpty()) {
                val err = "result is empty"
                logAdEvent("ks ${param.adType} load suc, but $err, id = " + param.adId + ", isBidding: " + param.isBidding(), param.logTag)
                AdManager.loadOrSkip(param, -12345)
                // An empty reward list reports the fixed code -12345 rather than an SDK code,
                // because the SDK gave no error.
                listener.onEventError(-12345, err)
            } else {
                val item = adList[0]
                val ecpm: Int = if (param.isBidding()) {
                    logAdEvent("ks ${param.adType} ecpm = " + item.ecpm, param.logTag)
                    item.ecpm / 100
                } else param.cpm
                // The first reward video ad is wrapped in GdtRewardVideoResponse together with the
                // chosen price and the request.
                val adData: AdData = GdtRewardVideoResponse(item, ecpm, param)
                logAdEvent("ks ${param.adType} load suc, id = " + param.adId + ", isBidding: " + param.isBidding() + ", signId: " + adData.signId, param.logTag)
                AdManager.dispatchAd(param, adData)
                listener.onAdReady(adData)
            }
        }
    }
}
