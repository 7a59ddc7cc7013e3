/*
 * Loads ads of several formats through TTAdSdk and turns each SDK callback into calls on AdManager
 * and the caller's AdListener. Every load method logs a try line, builds an AdSlot from
 * AdLoadParam and starts the SDK request. Its anonymous listener then does one of two things. On
 * success it wraps the returned ad in an AdData subclass, calls AdManager.dispatchAd and then
 * listener.onAdReady. On failure it calls AdManager.loadOrSkip and then listener.onEventError.
 * When param.isBidding() is true, each success path first asks resolveBestEcpmSdk to read the
 * mediation manager, post a TryBeforeHierarchyEvent and stamp adnName on the AdData. The class
 * holds no fields, so each call is independent and all state travels through param, listener and
 * the callbacks.
 */
package ads.adapter

import android.view.ViewGroup
import app.ad.callback.AdListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import app.util2.AppUtils
import logging.AdLogUtil
import app.ads2.AdManager
import admodel.AdData
import app.ads3.AdEventReporter
import app.ad.stat.TryBeforeHierarchyEvent
import app.utils.CommonUtils
import ad.adapter.FeedAdWrapper
import ad.adapter.GdtRewardVideoResponse
import ad.adapter.InterstitialAdWrapper
import ad.adapter.InterstitialAdWrapper2
import ad.adapter.SplashAdItem

/**
 * Implements AdLoader with one method per ad format plus loadUnsupported, which fails at once
 * without touching the SDK.
 */
class PangleAdLoader : AdLoader {
    // Reports the mediation's best eCPM (or -1) and returns the winning network's SDK name.
    private fun resolveBestEcpmSdk(
        manager: MediationBaseManager?,
        adData: AdData
    ): String {
        // These defaults survive when data is missing: sdkName keeps its initial value and ecpm
        // stays -1. The posted event carries -1 whenever the manager, bestEcpm or its ecpm field
        // is absent or cannot be parsed.
        var sdkName = ""
        var ecpm = -1
        // Each null level gets its own log line keyed by signId and eventId, so a missing manager,
        // a missing bestEcpm and a missing ecpm value can be told apart in the logs.
        if (manager != null) {
            val bestEcpm = manager.bestEcpm
            if (bestEcpm != null) {
                // The whole eCPM info is logged before any field is read, so it is recorded even
                // when the later parse of ecpm fails.
                CommonUtils.logEcpmInfo(bestEcpm, adData.eventId)
                // A null sdkName leaves the default in place instead of failing, so the caller
                // always gets a String back.
                bestEcpm.sdkName?.let {
                    sdkName = it
                }
                bestEcpm.ecpm?.let {
                    try {
                        // The value is parsed as a float, divided by 100 and truncated toward zero
                        // by toInt. For example "1550" gives 15.5 and then 15, while "99" gives 0.
                        // A non-numeric string makes toFloat throw NumberFormatException, which is
                        // caught and logged, and ecpm stays -1.
                        ecpm = (it.toFloat() / 100).toInt()
                    } catch (e: Exception) {
                        CommonUtils.logAdEvent(
                            "sign: ${adData.signId} ecpm is trans error",
                            adData.eventId
                        )
                    }
                } ?: let {
                    // Runs when bestEcpm.ecpm is null, leaving ecpm at -1 for the posted event.
                    CommonUtils.logAdEvent("sign: ${adData.signId} ecpm is null", adData.eventId)
                }
            } else {
                CommonUtils.logAdEvent("sign: ${adData.signId} bestEcpm is null", adData.eventId)
            }
        } else {
            CommonUtils.logAdEvent(
                "sign: ${adData.signId} MediationBaseManager is null",
                adData.eventId
            )
        }
        // Posted exactly once per call on every path, including a null manager. Each bidding ad
        // that reaches this method therefore records one value, which is -1 when no usable eCPM
        // was found.
        AdEventReporter.postEvent(TryBeforeHierarchyEvent(ecpm, adData))
        // Callers assign this result to adData.adnName, so a missing manager or sdkName overwrites
        // adnName with the initial default.
        return sdkName
    }

    /**
     * Fails synchronously with -12345, the same code this class uses for every locally detected
     * failure, and a message that includes param.adType. Unlike the SDK failure paths below, this
     * path does not call AdManager.loadOrSkip.
     */
    override fun loadUnsupported(param: AdLoadParam, listener: AdListener) {
        listener.onEventError(-12345, "暂不支持: ${param.adType}")
    }

    /**
     * Splash delivery has two stages, a load callback and then a render callback. Only a
     * successful render produces an AdData.
     */
    override fun loadSplash(param: AdLoadParam, listener: AdListener) {
        // The log prefix is built by AdLogUtil.appendPrefix into a fresh StringBuilder with a
        // space separator. Every log line in this class is built the same way from the same loader
        // and param.
        CommonUtils.logAdEvent(
            "${
                StringBuilder().also {
                    AdLogUtil.appendPrefix(
                        this,
                        param,
                        it,
                        ' '
                    )
                }
            }${param.adType} try, id = ${param.adId}， cpm: ${param.cpm}",
            param.logTag
        )
        // A new TTAdNative is created from param.context for each request. The slot asks for a
        // 1080 by 1920 image, and 5000 is passed to loadSplashAd after the listener as its timeout
        // argument.
        TTAdSdk.getAdManager()
            .createAdNative(param.context)
            .loadSplashAd(
                AdSlot.Builder()
                    .setCodeId(param.adId)
                    .setImageAcceptedSize(1080, 1920)
                    .build(),
                object : TTAdNative.CSJSplashAdListener {
                    // Only logs. The listener is not notified here because the ad object arrives
                    // later, in onSplashRenderSuccess.
                    override fun onSplashLoadSuccess() {
                        CommonUtils.logAdEvent(
                            "${
                                StringBuilder().also {
                                    AdLogUtil.appendPrefix(
                                        this@PangleAdLoader,
                                        param,
                                        it,
                                        ' '
                                    )
                                }
                            }${param.adType} load suc, id = ${param.adId}",
                            param.logTag
                        )
                    }

                    // Load and render failures are handled the same way. The SDK's code and
                    // message are logged, the code goes to AdManager.loadOrSkip, and then code and
                    // message go to the listener.
                    override fun onSplashLoadFail(p0: CSJAdError) {
                        CommonUtils.logAdEvent(
                            "${
                                StringBuilder().also {
                                    AdLogUtil.appendPrefix(
                                        this@PangleAdLoader,
                                        param,
                                        it,
                                        ' '
                                    )
                                }
                            }${param.adType} load error, id = ${param.adId}, errorCode = ${p0.code}, errorMsg: ${p0.msg}",
                            param.logTag
                        )
                        AdManager.loadOrSkip(param, p0.code)
                        listener.onEventError(p0.code, p0.msg)
                    }

                    // The CSJSplashAd passed with a render failure is ignored; only the error is
                    // forwarded.
                    override fun onSplashRenderFail(p0: CSJSplashAd?, p1: CSJAdError) {
                        CommonUtils.logAdEvent(
                            "${
                                StringBuilder().also {
                                    AdLogUtil.appendPrefix(
                                        this@PangleAdLoader,
                                        param,
                                        it,
                                        ' '
                                    )
                                }
                            }${param.adType} render fail, id = ${param.adId}, errorCode = ${p1.code}, errorMsg: ${p1.msg}",
                            param.logTag
                        )
                        AdManager.loadOrSkip(param, p1.code)
                        listener.onEventError(p1.code, p1.msg)
                    }

                    override fun onSplashRenderSuccess(p0: CSJSplashAd?) {
                        // A render success that carries a null ad becomes a failure with -12345.
                        // The caller therefore gets either an AdData or an error, never a null ad.
                        if (p0 == null) {
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also {
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            it,
                                            ' '
                                        )
                                    }
                                }${param.adType} render suc but result is null, id = ${param.adId}",
                                param.logTag
                            )
                            AdManager.loadOrSkip(param, -12345)
                            listener.onEventError(-12345, "result is null")
                        } else {
                            // SplashAdItem wraps the SDK ad together with param.cpm and param. Its
                            // signId tags the success log and the resolveBestEcpmSdk messages.
                            val adData: AdData = SplashAdItem(p0, param.cpm, param)
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also {
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            it,
                                            ' '
                                        )
                                    }
                                }${param.adType} render suc, id = ${param.adId}, signId: ${adData.signId}",
                                param.logTag
                            )
                            // adnName is set before dispatch, so AdManager and the listener both
                            // see the resolved network name. Non-bidding loads leave adnName as
                            // the wrapper set it.
                            if (param.isBidding()) {
                                adData.adnName =
                                    resolveBestEcpmSdk(p0.mediationManager, adData)
                            }
                            // AdManager is told about the ad before the listener, the same order
                            // used on every success path in this class.
                            AdManager.dispatchAd(param, adData)
                            listener.onAdReady(adData)
                        }
                    }
                },
                5000
            )
    }

    /**
     * Uses the full-screen video API and wraps the result as InterstitialAdWrapper2. Apart from
     * the ad's hashCode in the success log, that is the only difference from loadInterstitial.
     */
    override fun loadFullScreenVideo(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent(
            "${
                StringBuilder().also {
                    AdLogUtil.appendPrefix(
                        this,
                        param,
                        it,
                        ' '
                    )
                }
            }${param.adType} try, id = ${param.adId}， cpm: ${param.cpm}",
            param.logTag
        )
        // The 500 by 500 express size, deep-link support and orientation value are identical to
        // the slot built in loadInterstitial.
        TTAdSdk.getAdManager()
            .createAdNative(param.context)
            .loadFullScreenVideoAd(
                AdSlot.Builder()
                    .setCodeId(param.adId)
                    .setExpressViewAcceptedSize(500F, 500F)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build(),
                object : TTAdNative.FullScreenVideoAdListener {
                    // The ad is delivered from this load callback rather than waiting for either
                    // caching callback below, both of which are empty.
                    override fun onFullScreenVideoAdLoad(p0: TTFullScreenVideoAd?) {
                        p0?.let {
                            val adData: AdData = InterstitialAdWrapper2(it, param.cpm, param)
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also { builder ->
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            builder,
                                            ' '
                                        )
                                    }
                                }${param.adType} load suc, id = ${param.adId}, signId: ${adData.signId}, hashCode: ${it.hashCode()}",
                                param.logTag
                            )
                            if (param.isBidding()) {
                                adData.adnName =
                                    resolveBestEcpmSdk(it.mediationManager, adData)
                            }
                            AdManager.dispatchAd(param, adData)
                            listener.onAdReady(adData)
                        } ?: let {
                            // Reached when the SDK reports a load with a null ad. It is treated as
                            // a failure with -12345 and a "result is null" message.
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also { builder ->
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            builder,
                                            ' '
                                        )
                                    }
                                }${param.adType} load suc but result is null, id = ${param.adId}",
                                param.logTag
                            )
                            AdManager.loadOrSkip(param, -12345)
                            listener.onEventError(-12345, "result is null")
                        }
                    }

                    // Both caching overloads do nothing, because the ad was already handed to
                    // AdManager and the listener in onFullScreenVideoAdLoad.
                    override fun onFullScreenVideoCached() {
                    }

                    override fun onFullScreenVideoCached(p0: TTFullScreenVideoAd?) {
                    }

                    // The SDK code goes unchanged to both AdManager.loadOrSkip and the listener. A
                    // null message is replaced by an empty string before the listener sees it.
                    override fun onError(p0: Int, p1: String?) {
                        CommonUtils.logAdEvent(
                            "${
                                StringBuilder().also {
                                    AdLogUtil.appendPrefix(
                                        this@PangleAdLoader,
                                        param,
                                        it,
                                        ' '
                                    )
                                }
                            }${param.adType} load error, id = ${param.adId}, errorCode = $p0, errorMsg: $p1",
                            param.logTag
                        )
                        AdManager.loadOrSkip(param, p0)
                        listener.onEventError(p0, p1 ?: "")
                    }
                })
    }

    /**
     * Same SDK call and slot as loadFullScreenVideo, but the loaded ad is wrapped as
     * InterstitialAdWrapper. Interstitial and full-screen requests therefore differ only in the
     * AdData type they produce.
     */
    override fun loadInterstitial(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent(
            "${
                StringBuilder().also {
                    AdLogUtil.appendPrefix(
                        this,
                        param,
                        it,
                        ' '
                    )
                }
            }${param.adType} try, id = ${param.adId}， cpm: ${param.cpm}",
            param.logTag
        )
        TTAdSdk.getAdManager()
            .createAdNative(param.context)
            .loadFullScreenVideoAd(
                AdSlot.Builder()
                    .setCodeId(param.adId)
                    .setExpressViewAcceptedSize(500F, 500F)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build(),
                object : TTAdNative.FullScreenVideoAdListener {
                    override fun onFullScreenVideoAdLoad(p0: TTFullScreenVideoAd?) {
                        // Null handling matches loadFullScreenVideo: a non-null ad is wrapped and
                        // dispatched, a null one falls through to the -12345 failure branch.
                        p0?.let {
                            val adData: AdData = InterstitialAdWrapper(it, param.cpm, param)
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also { builder ->
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            builder,
                                            ' '
                                        )
                                    }
                                }${param.adType} load suc, id = ${param.adId}, signId: ${adData.signId}",
                                param.logTag
                            )
                            // As in every other format, the mediation lookup runs only for bidding
                            // requests.
                            if (param.isBidding()) {
                                adData.adnName =
                                    resolveBestEcpmSdk(it.mediationManager, adData)
                            }
                            AdManager.dispatchAd(param, adData)
                            listener.onAdReady(adData)
                        } ?: let {
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also { builder ->
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            builder,
                                            ' '
                                        )
                                    }
                                }${param.adType} load suc but result is null, id = ${param.adId}",
                                param.logTag
                            )
                            AdManager.loadOrSkip(param, -12345)
                            listener.onEventError(-12345, "result is null")
                        }
                    }

                    // Empty for the same reason as in loadFullScreenVideo: delivery already
                    // happened in the load callback.
                    override fun onFullScreenVideoCached() {
                    }

                    override fun onFullScreenVideoCached(p0: TTFullScreenVideoAd?) {
                    }

                    // Forwards the SDK code to AdManager.loadOrSkip and the listener, turning a
                    // null message into an empty string.
                    override fun onError(p0: Int, p1: String?) {
                        CommonUtils.logAdEvent(
                            "${
                                StringBuilder().also {
                                    AdLogUtil.appendPrefix(
                                        this@PangleAdLoader,
                                        param,
                                        it,
                                        ' '
                                    )
                                }
                            }${param.adType} load error, id = ${param.adId}, errorCode = $p0, errorMsg: $p1",
                            param.logTag
                        )
                        AdManager.loadOrSkip(param, p0)
                        listener.onEventError(p0, p1 ?: "")
                    }
                })
    }

    /**
     * The bidding flag picks the SDK API. Bidding requests go through loadFeedAd and yield a
     * TTFeedAd; other requests go through loadNativeExpressAd and yield a TTNativeExpressAd. Both
     * branches share one slot and wrap the ad in FeedAdWrapper.
     */
    override fun loadNativeExpress(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent(
            "${
                StringBuilder().also {
                    AdLogUtil.appendPrefix(
                        this,
                        param,
                        it,
                        ' '
                    )
                }
            }${param.adType} try, id = ${param.adId}， cpm: ${param.cpm}",
            param.logTag
        )
        // Unlike the other formats, the TTAdNative and slot are kept in locals because the branch
        // below chooses which load call to make with them.
        val ttan = TTAdSdk.getAdManager().createAdNative(param.context)
        // Only one ad is requested. Width is AdManager's limit for param.adType, converted from dp
        // to pixels with AppUtils.dpToPx for param.context. Height is
        // ViewGroup.LayoutParams.WRAP_CONTENT, which is -2, passed as a float.
        val builder = AdSlot.Builder()
            .setCodeId(param.adId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setImageAcceptedSize(500, 500)
            .setExpressViewAcceptedSize(
                AppUtils.dpToPx(
                    param.context,
                    AdManager.ManagerInstanceHolder.INSTANCE.getAdLimit(param.adType).toFloat()
                ).toFloat(), ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
            ).build()
        // The AdSlot built above is reused unchanged by whichever branch runs.
        if (param.isBidding()) {
            ttan.loadFeedAd(builder, object : TTAdNative.FeedAdListener {
                override fun onFeedAdLoad(p0: MutableList<TTFeedAd>?) {
                    p0?.let {
                        // An empty list and a null list both end as failures with -12345 and the
                        // same message. Only the empty case writes a log line first.
                        if (it.isEmpty()) {
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also { prefix ->
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            prefix,
                                            ' '
                                        )
                                    }
                                }${param.adType} load suc but result is empty, id = ${param.adId}",
                                param.logTag
                            )
                            AdManager.loadOrSkip(param, -12345)
                            listener.onEventError(-12345, "返回结果为空，没有广告")
                        } else {
                            // Only the first ad is used, which matches setAdCount(1); any further
                            // entries in the list are ignored.
                            val ad: TTNativeAd = it[0]
                            val adData: AdData = FeedAdWrapper(ad, param.cpm, param)
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also { prefix ->
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            prefix,
                                            ' '
                                        )
                                    }
                                }${param.adType} load suc, id = ${param.adId}, signId: ${adData.signId}",
                                param.logTag
                            )
                            // Resolved without a further isBidding check because this branch only
                            // runs for bidding requests.
                            adData.adnName = resolveBestEcpmSdk(ad.mediationManager, adData)
                            AdManager.dispatchAd(param, adData)
                            listener.onAdReady(adData)
                        }
                    } ?: let {
                        // A null list gets the same code and message as an empty one.
                        AdManager.loadOrSkip(param, -12345)
                        listener.onEventError(-12345, "返回结果为空，没有广告")
                    }
                }

                // Handles SDK errors for the bidding feed path the same way as the other formats:
                // log, AdManager.loadOrSkip with the code, then the listener.
                override fun onError(p0: Int, p1: String?) {
                    CommonUtils.logAdEvent(
                        "${
                            StringBuilder().also {
                                AdLogUtil.appendPrefix(
                                    this@PangleAdLoader,
                                    param,
                                    it,
                                    ' '
                                )
                            }
                        }${param.adType} load error, id = ${param.adId}, errorCode = $p0, errorMsg: $p1",
                        param.logTag
                    )
                    AdManager.loadOrSkip(param, p0)
                    listener.onEventError(p0, p1 ?: "")
                }
            })
        } else {
            // Non-bidding path. The express ad it returns goes into the same FeedAdWrapper type as
            // the feed ad from the bidding path.
            ttan.loadNativeExpressAd(builder, object : TTAdNative.NativeExpressAdListener {
                override fun onNativeExpressAdLoad(p0: MutableList<TTNativeExpressAd>?) {
                    p0?.let {
                        // Same empty and null handling as the bidding branch, with the same code
                        // and message.
                        if (it.isEmpty()) {
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also { prefix ->
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            prefix,
                                            ' '
                                        )
                                    }
                                }${param.adType} load suc but result is empty, id = ${param.adId}",
                                param.logTag
                            )
                            AdManager.loadOrSkip(param, -12345)
                            listener.onEventError(-12345, "返回结果为空，没有广告")
                        } else {
                            // Takes the first express ad, as in the bidding branch.
                            val ad = it[0]
                            val adData: AdData = FeedAdWrapper(ad, param.cpm, param)
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also { prefix ->
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            prefix,
                                            ' '
                                        )
                                    }
                                }${param.adType} load suc, id = ${param.adId}, signId: ${adData.signId}",
                                param.logTag
                            )
                            // There is no mediation lookup on this path, so this loader never sets
                            // adnName for non-bidding native express ads.
                            AdManager.dispatchAd(param, adData)
                            listener.onAdReady(adData)
                        }
                    } ?: let {
                        AdManager.loadOrSkip(param, -12345)
                        listener.onEventError(-12345, "返回结果为空，没有广告")
                    }
                }

                // Same error forwarding as the bidding branch.
                override fun onError(p0: Int, p1: String?) {
                    CommonUtils.logAdEvent(
                        "${
                            StringBuilder().also {
                                AdLogUtil.appendPrefix(
                                    this@PangleAdLoader,
                                    param,
                                    it,
                                    ' '
                                )
                            }
                        }${param.adType} load error, id = ${param.adId}, errorCode = $p0, errorMsg: $p1",
                        param.logTag
                    )
                    AdManager.loadOrSkip(param, p0)
                    listener.onEventError(p0, p1 ?: "")
                }
            })
        }
    }

    /**
     * Reward video load. Its slot uses TTAdConstant.VERTICAL for orientation where the full-screen
     * formats pass a numeric literal, and it also sets a user ID.
     */
    override fun loadRewardVideo(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent(
            "${
                StringBuilder().also {
                    AdLogUtil.appendPrefix(
                        this,
                        param,
                        it,
                        ' '
                    )
                }
            }${param.adType} try, id = ${param.adId}， cpm: ${param.cpm}",
            param.logTag
        )
        TTAdSdk.getAdManager().createAdNative(param.context)
            .loadRewardVideoAd(
                AdSlot.Builder()
                    .setCodeId(param.adId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(500F, 500F)
                    .setUserID("")
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build(),
                object : TTAdNative.RewardVideoAdListener {
                    override fun onRewardVideoAdLoad(p0: TTRewardVideoAd?) {
                        // A load callback with a null ad becomes a failure with -12345 and no
                        // AdData.
                        if (p0 == null) {
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also {
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            it,
                                            ' '
                                        )
                                    }
                                }${param.adType} load suc but result is null, id = ${param.adId}",
                                param.logTag
                            )
                            AdManager.loadOrSkip(param, -12345)
                            listener.onEventError(-12345, "result is null")
                        } else {
                            // GdtRewardVideoResponse wraps the SDK reward ad with param.cpm and
                            // param. Its signId tags the log lines that follow.
                            val adData: AdData = GdtRewardVideoResponse(p0, param.cpm, param)
                            CommonUtils.logAdEvent(
                                "${
                                    StringBuilder().also {
                                        AdLogUtil.appendPrefix(
                                            this@PangleAdLoader,
                                            param,
                                            it,
                                            ' '
                                        )
                                    }
                                }${param.adType} load suc, id = ${param.adId}, signId: ${adData.signId}",
                                param.logTag
                            )
                            // The mediation lookup runs only for bidding requests, before
                            // dispatch, as in the other formats.
                            if (param.isBidding()) {
                                adData.adnName =
                                    resolveBestEcpmSdk(p0.mediationManager, adData)
                            }
                            AdManager.dispatchAd(param, adData)
                            listener.onAdReady(adData)
                        }
                    }

                    // Both caching overloads are empty; the ad was already delivered in
                    // onRewardVideoAdLoad.
                    override fun onRewardVideoCached() {
                    }

                    override fun onRewardVideoCached(p0: TTRewardVideoAd?) {
                    }

                    // Forwards the SDK code to AdManager.loadOrSkip and then the listener, turning
                    // a null message into an empty string.
                    override fun onError(p0: Int, p1: String?) {
                        CommonUtils.logAdEvent(
                            "${
                                StringBuilder().also {
                                    AdLogUtil.appendPrefix(
                                        this@PangleAdLoader,
                                        param,
                                        it,
                                        ' '
                                    )
                                }
                            }${param.adType} load error, id = ${param.adId}, errorCode = $p0, errorMsg: $p1",
                            param.logTag
                        )
                        AdManager.loadOrSkip(param, p0)
                        listener.onEventError(p0, p1 ?: "")
                    }
                })
    }

    /**
     * Returns one of two fixed channel labels depending only on param.isBidding(). No other field
     * of param is read.
     */
    fun getSdkChannelName(param: AdLoadParam): String {
        return if (param.isBidding()) "gromore" else "tt"
    }
}
