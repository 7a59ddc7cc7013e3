/*
 * Gson-mapped VIP price plan that keeps its prices and activation time as strings, plus flags for
 * limited time, new users and subscription.
 */
package com.galneto.cleaner.business.vip.data.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isSelected has no serialized name and, unlike the other fields, is a mutable var defaulting to
 * false.
 */
@Keep
data class VipPriceInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("activation_time")
    val activationTime: String,
    @SerializedName("activation_price")
    val activationPrice: String,
    @SerializedName("original_price")
    val originalPrice: String,
    @SerializedName("daily_price")
    val dailyPrice: String,
    @SerializedName("activation_first")
    val activationFirst:String,
    @SerializedName("limit_time")
    val limitTime: Boolean,
    @SerializedName("is_freshman")
    val isFreshman: Boolean,
    @SerializedName("subscribe")
    val subscribe: Boolean,
    @SerializedName("day")
    val day: Int,
    var isSelected: Boolean = false
)
