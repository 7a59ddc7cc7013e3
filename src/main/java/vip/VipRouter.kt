/*
 * Picks the VIP purchase page from the remote vip_pay_style value and shows the coupon dialog,
 * keeping it in the shared CommonUtils callback slot so it can be shown again.
 */
package vip

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.ads.GlobalConfig
import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction1Activity
import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction3Activity
import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction4Activity
import com.galneto.qnqlw.R
import home.observer.CouponDialog
import app.utils.CommonUtils as VipState

class VipRouter {
    @JvmField
    internal var payReceiver: VipPayReceiver? = null

    /** The monthly subscription price the coupon offers. */
    val sVipPriceInfo get() = VipState.sVipPriceInfo

    /** Back on the main screen still without VIP: offer the coupon. */
    fun launch(context: Context, owner: LifecycleOwner) = showVipCouponDialog(context, owner)
    fun showVipCouponDialog(context: Context, owner: LifecycleOwner) {
        Log.d("te-test", "showVipCouponDialog: ")
        // With price info, a new CouponDialog built from the activation price replaces the stored
        // one. Without it, the previous dialog is shown, and nothing appears when none was stored.
        VipState.sVipPriceInfo?.let {
            val sub = it.activationPrice
            val desc = context.getString(R.string.dialog_vip_coupon_desc)
            val couponDialog = CouponDialog(
                context, owner, sub, desc
            )
            VipState.sCallback = couponDialog
        }
        VipState.sCallback?.show()
    }

    fun createVipPageIntent(context: Context): Intent {
        val config = GlobalConfig.instance.config
        val vipPayStyle: Int = config?.optInt("vip_pay_style", 0) ?: 0
        // Style 3 or 4 picks its own page; any other value, including the default 0 when config or
        // key is missing, opens VipIntroduction1Activity.
        return when (vipPayStyle) {
            3 -> Intent(context, VipIntroduction3Activity::class.java)
            4 -> Intent(context, VipIntroduction4Activity::class.java)
            else -> Intent(context, VipIntroduction1Activity::class.java)
        }
    }
}
