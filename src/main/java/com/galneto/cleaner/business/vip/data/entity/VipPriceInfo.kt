package com.galneto.cleaner.business.vip.data.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each field is bound to the JSON key named in its annotation; isSelected has none and defaults to
 * false.
 */
@Keep
data class VipPriceInfo(
    @c_2("id")
    val id: Int,
    @c_2("activation_time")
    val activationTime: String,
    @c_2("activation_price")
    val activationPrice: String,
    @c_2("original_price")
    val originalPrice: String,
    @c_2("daily_price")
    val dailyPrice: String,
    @c_2("activation_first")
    val activationFirst:String,
    @c_2("limit_time")
    val limitTime: Boolean,
    @c_2("is_freshman")
    val isFreshman: Boolean,
    @c_2("subscribe")
    val subscribe: Boolean,
    @c_2("day")
    val day: Int,
    var isSelected: Boolean = false
)
