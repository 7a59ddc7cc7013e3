/*
 * Holds a display type, optional price info, a banner list and the selected price.
 */
package app.vip3

import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo

data class VipIntroMenuData(
    var showType: Int,
    var vipPriceInfo: VipPriceInfo? = null,
    val bannerList: List<Int>? = null,
    var selectedPriceInfo: VipPriceInfo? = null
) {
}
