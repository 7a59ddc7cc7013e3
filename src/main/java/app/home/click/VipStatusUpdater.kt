/*
 * Shows or hides the toolbox's VIP background and coupon price according to the user's VIP status.
 * For VIP users it also dismisses CommonUtils.sCallback.
 */
package app.home.click

import views.hide
import views.show
import com.galneto.cleaner.data.user.UserBean
import com.galneto.cleaner.home.fragment.ToolBoxFragment
import app.utils.CommonUtils

class VipStatusUpdater(private val fragment: ToolBoxFragment) : (UserBean) -> Unit {

    override fun invoke(parameter: UserBean) {
        with(fragment.binding) {
            if (parameter.vipUser()) {
                ivVipBg.hide()
                tvCouponPrice.hide()
                // This runs only in the VIP branch, and a null sCallback is skipped.
                CommonUtils.sCallback?.dismiss()
            } else {
                ivVipBg.show()
                tvCouponPrice.show()
            }
        }
    }
}
