/*
 * Empties the activity's price adapter, then fills it with the item's vipPriceInfoList, when
 * invoked as a suspend call.
 */
package com.galneto.cleaner.business.vip.ui.activity

import app.vip.VipPriceInfoList

class AddServiceSuspendFirst(val activity: VipAddServiceActivity, val item: VipPriceInfoList) {

    suspend operator fun invoke() {
        activity.priceAdapter().clear()
        activity.priceAdapter().setData(item.vipPriceInfoList)
    }
}
