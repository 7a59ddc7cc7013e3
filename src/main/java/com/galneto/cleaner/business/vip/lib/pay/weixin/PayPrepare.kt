package com.galneto.cleaner.business.vip.lib.pay.weixin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * packageName is bound to the key "package", which is a reserved word in Kotlin.
 */
@Keep
data class PayPrepare(
    @c_2("appid")
    val appid: String,
    @c_2("partnerid")
    val partnerid: String,
    @c_2("prepayid")
    val prepayid: String,
    @c_2("timestamp")
    val timestamp: String,
    @c_2("noncestr")
    val noncestr: String,
    @c_2("sign")
    val sign: String,
    @c_2("package")
    val packageName: String,
)
