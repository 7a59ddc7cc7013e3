package com.galneto.cleaner.business.vip.bean

import com.google.gson.annotations.SerializedName

/**
 * 历史已付款列表
 */
data class VipPaidHistoryBean(
    @SerializedName("third_no") val orderNumber: String,
    @SerializedName("paytime") val time: String,
    val price: String,
    val status: Int
) {
}
