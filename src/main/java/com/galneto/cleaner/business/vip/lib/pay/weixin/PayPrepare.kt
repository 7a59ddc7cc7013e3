/*
 * Gson-mapped parameters for a Weixin payment prepay; the JSON key package, a Kotlin keyword, is
 * mapped onto the field packageName, and timestamp stays a string.
 */
package com.galneto.cleaner.business.vip.lib.pay.weixin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayPrepare(
    @SerializedName("appid")
    val appid: String,
    @SerializedName("partnerid")
    val partnerid: String,
    @SerializedName("prepayid")
    val prepayid: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("noncestr")
    val noncestr: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("package")
    val packageName: String,
)
