package com.galneto.cleaner.application

import androidx.annotation.Keep
import com.galneto.cleaner.business.vip.Countdown
import serialization.SerializedKey

@Keep
data class AppCommonConfig(
    @SerializedKey("countdown")
    val countdown: Countdown
) {
}
