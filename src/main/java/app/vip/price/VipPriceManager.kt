/*
 * Holds VIP price info in a reactive state value, loaded from preferences on first access and
 * replaced by applyVipPriceJson, which also saves the raw JSON and the refresh time.
 */
package app.vip.price

import app.utils.CommonUtils
import app.vip.VipPriceInfoList
import flow.MutableStateFlowType
import json.JsonParser
import prefs.PrefStore
import store.ReactiveStore

object VipPriceManager {
    @JvmField
    var vipPrice: MutableStateFlowType<VipPriceInfoList> = ReactiveStore.create(VipPriceInfoList())

    init {
        val clsStr = PrefStore.getString("sp_vip_price_json", "", "vip_price_file")
        // Missing or unparseable JSON yields a default VipPriceInfoList().
        vipPrice.value = JsonParser.fromJson(clsStr, VipPriceInfoList::class.java) ?: VipPriceInfoList()
    }

    /**
     * 应用vip价格,[s] 价格json
     */
    fun applyVipPriceJson(s: String) {
        vipPrice.value =
            JsonParser.fromJson(s, VipPriceInfoList::class.java) ?: VipPriceInfoList()
        //保存vip价格信息
        for (vipPriceInfo in vipPrice.value.vipPriceInfoList) {
            // The last subscribed 30-day entry wins; if none match, sVipPriceInfo keeps its
            // previous value.
            if (vipPriceInfo.subscribe && vipPriceInfo.day == 30) {
                CommonUtils.sVipPriceInfo = vipPriceInfo
            }
        }
        PrefStore.putString("sp_vip_price_json", s, "vip_price_file")
        PrefStore.putLong("sp_vip_price_refresh_time", System.currentTimeMillis(), "vip_price_file")
    }
}
