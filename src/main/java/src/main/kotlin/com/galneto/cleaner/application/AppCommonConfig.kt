package com.galneto.cleaner.application

import androidx.annotation.Keep
import com.galneto.cleaner.business.vip.Countdown
import com.google.gson.annotations.SerializedName as SerializedKey

@Keep
data class AppCommonConfig(
    @SerializedKey("countdown")
    val countdown: Countdown
) {
}
