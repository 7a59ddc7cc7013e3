package com.galneto.cleaner.util.ktx

import android.content.res.Resources

/** dp to px with the screen density, rounded. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** This value in dp, as px (the VIP adapters' paddings and indicator sizes). */
val Int.getColor: Int
    get() = dpToPx(this)
