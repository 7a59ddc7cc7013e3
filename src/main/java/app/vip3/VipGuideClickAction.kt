/*
 * Logs an analytics event, then opens the VIP intent tagged with "virus" as its origin.
 */
package app.vip3

import android.view.View
import stats.Analytics
import com.galneto.cleaner.business.vip.ui.activity.VirusVipGuideActivity
import vip.VipEnvironment

class VipGuideClickAction(private val activity: VirusVipGuideActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        Analytics.getInstance().onEvent("bingdu_page", "bingdu_page_click")
        val intent = VipEnvironment.createVipIntent(activity)
        intent.putExtra("extra_open_vip_from", "virus")
        activity.startActivity(intent)
        // Finishing after startActivity takes this guide screen off the back stack.
        activity.finish()
    }
}
