/*
 * Handles the ad load result and works with ScanAnimationListener through the activity's shared
 * flags. Whichever comes second, the ad result or the scan's end, triggers the next screen.
 */
package app.selroria.animation

import app.ad.callback.AdListener
import com.galneto.cleaner.business.vip.clean.NonSelroRiaScanAnimationActivity
import com.iwangding.basis.util.LogUtil
import admodel.AdData

class ScanAdCallback(
    private val activity: NonSelroRiaScanAnimationActivity
) : AdListener {

    override fun onEventError(error: Int, errorMsg: String) {
        LogUtil.d("dbg", "广告加载失败")
        // Marks the ad as done so that, if the scan ends later, ScanAnimationListener opens the
        // clean animation instead of waiting.
        activity.adClosed = true
        if (activity.scanFinished) {
            NonSelroRiaScanAnimationActivity.openCleanAnimation(activity)
        }
    }

    override fun onAdReady(data: AdData) {
        LogUtil.d("dbg", "广告加载成功")
        // Keeps the ad so ScanAnimationListener can show it if the scan is still running.
        activity.rewardAd = data
        if (activity.scanFinished) {
            NonSelroRiaScanAnimationActivity.handleAdCallback(activity, data)
        }
    }

}
