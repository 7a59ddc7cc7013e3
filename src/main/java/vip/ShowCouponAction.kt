/*
 * Function object that asks the given VipRouter to show its coupon dialog for the captured context
 * and owner.
 */
package vip

import android.content.Context
import androidx.lifecycle.LifecycleOwner

internal class ShowCouponAction(
    private val vipRouter: VipRouter,
    private val context: Context,
    private val owner: LifecycleOwner
) : () -> Unit {
    override fun invoke() {
        vipRouter.showVipCouponDialog(context, owner)
    }
}
