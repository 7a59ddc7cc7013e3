/*
 * Starts ad loads through the GDT SDK for each supported format. Each load method logs the attempt
 * and builds a response wrapper from the param. It then creates the SDK ad object with a GDT
 * listener that holds that response, the caller's listener and the param, seeds cpm from
 * param.cpm, and starts the fetch. Results arrive later through the listener callbacks, which may
 * replace cpm with the bid price. Formats that are not supported report -12345 to the listener at
 * once, without calling AdManager.loadOrSkip.
 */
package ads.adapter

import android.app.Activity
import app.ad.callback.AdListener
import app.ads2.AdManager
import app.utils.CommonUtils
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD
import ad.adapter.FeedAdWrapper
import ad.adapter.GdtRewardVideoResponse
import ad.adapter.InterstitialAdWrapper2
import ad.adapter.SplashAdItem

class GdtAdLoader : AdLoader {
    /**
     * Fails immediately, with the adType in the message. AdManager is not told, unlike the failure
     * paths in the listeners.
     */
    override fun loadUnsupported(param: AdLoadParam, listener: AdListener) {
        listener.onEventError(-12345, "暂不支持: ${param.adType}")
    }

    override fun loadSplash(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent(
            "gdt ${param.adType} try, id = ${param.adId}, isBidding: ${param.isBidding()}" +
                    "， cpm: ${param.cpm}",
            param.logTag
        )
        val response = SplashAdItem(param)
        val splashAd = SplashAD(
            param.context,
            param.adId,
            GdtSplashListener(response, listener, param)
        )
        // This is the default price. When bidding, GdtSplashListener.onADLoaded overwrites it with
        // the SDK's ecpm.
        response.cpm = param.cpm
        // The ad is stored before fetching because the load callback reads response.adObject to get the
        // bid price. If it were assigned later, the cast there would find nothing and the default
        // cpm would stay.
        response.adObject = splashAd
        // Only fetches the ad here. The outcome arrives through GdtSplashListener.onADLoaded or
        // onNoAD.
        splashAd.fetchAdOnly()
    }

    override fun loadInterstitial(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent(
            "gdt ${param.adType} try, id = ${param.adId}, idBidding: ${param.isBidding()}" +
                    "， cpm: ${param.cpm}",
            param.logTag
        )
        // UnifiedInterstitialAD is built from an Activity. Any other context fails the load
        // through both AdManager.loadOrSkip and the listener, and no SDK object is created.
        val activity = param.context as? Activity
        if (activity == null) {
            CommonUtils.logAdEvent(
                "gdt ${param.adType} load error, id = ${param.adId}, " +
                        "Context must be activity",
                param.logTag
            )
            AdManager.loadOrSkip(param, -12345)
            listener.onEventError(-12345, "Context must be activity")
        } else {
            val response = InterstitialAdWrapper2(param)
            val interstitialAd2 = UnifiedInterstitialAD(
                activity,
                param.adId,
                GdtInterstitialListener(response, listener, param)
            )
            // Video starts muted and the detail page plays with sound. The policy value 1 is
            // passed through as given.
            interstitialAd2.setVideoOption(
                VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(false)
                .build())
            response.cpm = param.cpm
            // adObject is set before loading so that the listener's callbacks can reach the SDK
            // object.
            response.adObject = interstitialAd2
            // Only the exact type "interstitial" uses the regular load. Every other type routed
            // here loads the full-screen variant.
            if ("interstitial" == param.adType) {
                interstitialAd2.loadAD()
            } else {
                interstitialAd2.loadFullScreenAD()
            }
        }
    }

    override fun loadNativeExpress(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent(
            "gdt ${param.adType} try, id = ${param.adId}, idBidding: ${param.isBidding()}" +
                    "， cpm: ${param.cpm}",
            param.logTag
        )
        // adObject is not set here. GdtNativeListener.onADLoaded stores the first loaded view in
        // it.
        val response = FeedAdWrapper(param)
        response.cpm = param.cpm
        // The ad width comes from param.index and the height is automatic.
        val expressAD = NativeExpressAD(
            param.context,
            ADSize(param.index, ADSize.AUTO_HEIGHT),
            param.adId,
            GdtNativeListener(response, listener, param)
        )
        expressAD.setVideoOption(
            VideoOption.Builder()
            .setAutoPlayMuted(true)
            .setAutoPlayPolicy(1)
            .setDetailPageMuted(false)
            .build())
        // Asks for a single ad, and the listener uses only list[0].
        expressAD.loadAD(1)
    }

    override fun loadRewardVideo(param: AdLoadParam, listener: AdListener) {
        CommonUtils.logAdEvent(
            "gdt ${param.adType} try, id = ${param.adId}, isBidding: ${param.isBidding()}" +
                    "， cpm: ${param.cpm}",
            param.logTag
        )
        val response = GdtRewardVideoResponse(param)
        val rewardVideoAD = RewardVideoAD(
            param.context,
            param.adId,
            GdtRewardVideoListener(response, listener, param)
        )
        response.cpm = param.cpm
        // Assigned before loadAD because GdtRewardVideoListener.onADLoad reads ecpm from adObject
        // and skips the price if it is null.
        response.adObject = rewardVideoAD
        rewardVideoAD.loadAD()
    }

    override fun loadFullScreenVideo(param: AdLoadParam, listener: AdListener) {
        // Full-screen video is not offered through this loader, so the request fails at once with
        // -12345.
        listener.onEventError(-12345, "gdt not support full_screen_video ad")
    }
}
