/*
 * Writes the given app's package name, through a formatted string resource, into the storage clean
 * page's scan info text; it must run on the main thread.
 */
package com.galneto.cleaner.home.clean

import android.content.pm.ResolveInfo
import com.galneto.qnqlw.R

class ShowMarketHintCoroutine(private val activity: StorageCleanActivity, private val info: ResolveInfo) {
    fun run() {
        activity.binding.tvScanInfo.text = String.format(
            activity.getString(
                R.string.storage_clean_corn_heytop_market,
                info.activityInfo.packageName
            )
        )
    }
}
