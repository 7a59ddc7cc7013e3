/*
 * Gson-mapped countdown setting that says whether the countdown is shown and how long it runs.
 */
package com.galneto.cleaner.business.vip

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Countdown(
    @SerializedName("show") val show: Boolean,
    @SerializedName("time") val time: Long
) {
    companion object {
        fun defaultCountdown(): Countdown {
            // 24 × 3600 × 1000 = 86,400,000 ms, one day, shown by default.
            return Countdown(true, 24 * 3600 * 1000L)
        }
    }
}
