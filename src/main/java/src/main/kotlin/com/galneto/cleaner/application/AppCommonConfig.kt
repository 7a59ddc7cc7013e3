/*
 * Gson-mapped app configuration holding one countdown value read from the JSON key countdown.
 */
package com.galneto.cleaner.application

import androidx.annotation.Keep
import com.galneto.cleaner.business.vip.Countdown
import com.google.gson.annotations.SerializedName

@Keep
data class AppCommonConfig(
    @SerializedName("countdown")
    val countdown: Countdown
) {
}
