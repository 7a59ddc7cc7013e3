/*
 * Queries all launcher activities once, then keeps putting their package names into the scan hint
 * until the activity stops scanning.
 */
package com.galneto.cleaner.home.clean

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LauncherScanCoroutine(private val activity: StorageCleanActivity) {
    suspend fun run() {
        val intent = Intent().apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            action = Intent.ACTION_MAIN
        }
        val apps = activity.packageManager.queryIntentActivities(intent, 0)
        var index = 0
        // Cycles through the launcher apps, showing the next one every 100 ms while scanning
        while (activity.isScanning) {
            // The modulo wraps the index, so with 3 apps index 4 selects apps[1].
            val info = apps[index % apps.size]
            delay(100)
            // The hint changes a view, so it is switched to the main dispatcher.
            withContext(Dispatchers.Main) {
                ShowMarketHintCoroutine(activity, info).run()
            }
            index++
        }
    }
}
