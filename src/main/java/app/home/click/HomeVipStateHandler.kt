/*
 * Applies a user's VIP status to the home screen. It swaps the banner list between the two
 * HomeFragment id lists, and for VIP users it also dismisses CommonUtils.sCallback and hides the
 * promo and storage views. It then refreshes the banner adapter.
 */
package app.home.click

import android.view.View
import com.galneto.cleaner.data.user.UserBean
import com.galneto.cleaner.home.fragment.HomeFragment
import app.utils.CommonUtils

class HomeVipStateHandler(private val fragment: HomeFragment) : (UserBean) -> Unit {
    override fun invoke(parameter: UserBean) {
        if (parameter.vipUser()) {
            // Clear followed by addAll replaces the list's contents in place rather than assigning
            // a new list.
            fragment.bannerImages.clear()
            fragment.bannerImages.addAll(HomeFragment.bannerIdsDefault)
            CommonUtils.sCallback?.dismiss()
            with(fragment.binding) {
                vipPromoView.visibility = View.GONE
                vipPromoLabel.visibility = View.GONE
                pbStorage.visibility = View.GONE
                tvStorageTotal.visibility = View.GONE
            }
        } else {
            fragment.bannerImages.clear()
            fragment.bannerImages.addAll(HomeFragment.bannerIdsVip)
        }
        // This runs after either branch and is skipped when bannerAdapter is null.
        fragment.bannerAdapter?.notifyDataSetChanged()
    }
}
