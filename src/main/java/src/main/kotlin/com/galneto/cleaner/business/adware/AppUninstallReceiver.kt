/*
 * Broadcast receiver that runs on each package removal. It checks whether any package named in
 * ScanResultFilter.history is still installed. Once none remains, it tells the activity that owns
 * it to open the result page. It ignores other actions and a null context.
 */
package com.galneto.cleaner.business.adware

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.clean.actions.ScanResultFilter

class AppUninstallReceiver(private val page: VirusScanResultActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (action == Intent.ACTION_PACKAGE_REMOVED) {
            if (context == null) {
                return
            }
            val pm = context.packageManager;
            var hasThreat = false
            // 检查扫描出的应用是否仍有未卸载的
            ScanResultFilter.history.forEach { packageName ->
                val installed = try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, so a throw means that package is gone.
                    pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (installed) {
                    hasThreat = true
                }
            }
            // The result page that registered this receiver opens the result.
            if (!hasThreat) {
                // An empty history also reaches this point, so the result page opens on the first
                // removal broadcast.
                page.openResultPage()
            }


        }

    }

}
