/*
 * Ad listener for the scan activity that reports each impression and picks the next step when an
 * ad closes. A reward video impression also asks adLoader to preload a second ad. When that reward
 * video closes, the preloaded ad is fetched. If present, it goes to handleAdCallback. If absent,
 * or if the closed ad was of any other type, the clean animation opens.
 */
package app.selroria.animation

import ad.listener.AdListener
import com.galneto.cleaner.business.vip.clean.NonSelroRiaScanAnimationActivity
import admodel.AdData
import adresponse.RewardVideoResponse
import stats.Analytics

class ScanAdAdapter(
    private val activity: NonSelroRiaScanAnimationActivity
) : AdListener() {

    override fun onAdImpression(adData: AdData) {
        adData.apply {
            if (this is RewardVideoResponse) {
                // 激励视频曝光时预加载第二个广告
                activity.adLoader?.loadSecondAd(this)
                // 埋点
                Analytics.getInstance().report("VIP_mix", "VIP_mix_scan_video")
            } else {
                // Any ad that is not a reward video is reported under the interstitial event name.
                Analytics.getInstance().report("VIP_mix", "VIP_mix_scan_inter")
            }
        }
    }

    /** A reward video watched to its end closes as onAdCompleted. */
    override fun onAdCompleted(adData: AdData) = onAdClosed(adData)

    override fun onAdClosed(adData: AdData) {
        adData.apply {
            // 激励视频广告：取预加载的第二个广告，加载成功则直接展示，否则进入清理动画
            if (this is RewardVideoResponse) {
                activity.apply {
                    // Stores the result on the activity before testing it. A null adLoader also
                    // yields null here, which selects the clean animation branch.
                    interstitialAd = adLoader?.getPreloadSecondAdData(adData)
                    if (interstitialAd != null) { // 有这个值说明广告加载成功
                        NonSelroRiaScanAnimationActivity.handleAdCallback(
                            activity,
                            activity.interstitialAd!!
                        )
                    } else {
                        NonSelroRiaScanAnimationActivity.openCleanAnimation(activity)
                    }
                }
            } else {
                // A close of a non-reward ad always goes straight to the clean animation.
                NonSelroRiaScanAnimationActivity.openCleanAnimation(activity)
            }
        }
    }

}
