/*
 * Handles the one-tap uninstall. It clears ScanResultFilter.history, passes every mid- and
 * high-risk record to removeAdwareRecord, then reads history back. If history is empty, the result
 * page opens. Otherwise one ACTION_DELETE intent is launched per distinct package name.
 */
package app.adware

import android.content.Intent
import android.net.Uri
import android.view.View
import app.clean.actions.ScanResultFilter
import stats.Analytics
import com.galneto.cleaner.business.adware.VirusScanResultActivity

class UninstallDangerousAppsAction(val activity: VirusScanResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val thiz = activity
        //一键卸载
        Analytics.getInstance().logEvent("virus", "danger_result_click")
        // Clearing history first means anything in it afterwards was added during this tap.
        ScanResultFilter.history.clear()
        ScanResultFilter.midRisk().forEach {
            thiz.removeAdwareRecord(it)
        }
        ScanResultFilter.highRisk().forEach {
            thiz.removeAdwareRecord(it)
        }

        if (ScanResultFilter.history.isEmpty()) {
            thiz.openResultPage()
        } else {
            // toMutableSet drops duplicates but keeps first-seen order: [a, b, a] becomes [a, b],
            // and history is rewritten to match.
            val packages =
                ScanResultFilter.history.toMutableSet().toList()
            if (packages.size != ScanResultFilter.history.size) {
                ScanResultFilter.history.clear()
                ScanResultFilter.history.addAll(packages)
            }
            val tempList = arrayOfNulls<Intent>(packages.size)
            // Slot size-i-1 takes package i, so [a, b, c] is stored as [c, b, a]. startActivities
            // puts the last intent on top, so the delete prompt for a shows first, then b, then c.
            for (i in packages.indices.reversed()) {
                val intent = Intent()
                intent.action = Intent.ACTION_DELETE
                intent.data = Uri.parse("package:" + packages[i])
                tempList[packages.size - i - 1] = intent
            }
            thiz.startActivities(tempList)
        }
    }
}
