/*
 * Gson model holding the vip_price_info_list array of VipPriceInfo entries.
 */
package app.vip

import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo
import com.google.gson.annotations.SerializedName

data class VipPriceInfoList(
    @SerializedName("vip_price_info_list")
    @JvmField
    val vipPriceInfoList : List<VipPriceInfo>
) {
    /**
     * The no-argument constructor leaves an empty list when the JSON has no such field.
     */
    constructor(): this(emptyList())
}
