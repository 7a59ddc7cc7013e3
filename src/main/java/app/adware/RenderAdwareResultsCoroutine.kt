/*
 * Copies the risk counts from ScanResultFilter into the scan-result screen. The title uses the
 * high-risk plus mid-risk total, and only those two groups are given to the adapters.
 */
package app.adware

import app.clean.actions.ScanResultFilter
import com.galneto.cleaner.business.adware.VirusScanResultActivity
import com.galneto.qnqlw.R

class RenderAdwareResultsCoroutine(val activity: VirusScanResultActivity) {
    fun render() {
        val thiz = activity;
        val renderBinding = thiz.binding
        // Each ScanResultFilter call reads the current state, so the counts and lists show
        // whatever it holds at render time.
        renderBinding.appComment1.text = ScanResultFilter.highRisk().size.toString()
        renderBinding.appComment2.text = ScanResultFilter.midRisk().size.toString()
        val lowRiskCount = ScanResultFilter.lowRisk().size
        renderBinding.appComment3.text = (lowRiskCount).toString()
        renderBinding.findAdwareTitle.text =
            thiz.getString(
                R.string.safety_live_adware_installed_title,
                ScanResultFilter.highRisk().size + ScanResultFilter.midRisk().size
            )
        // Both adapters may be null and are then skipped. lowRiskAdapter receives the mid-risk
        // list, so low-risk apps appear only as the count above.
        thiz.adwareAdapter?.updateList(ScanResultFilter.highRisk())
        thiz.lowRiskAdapter?.updateList(ScanResultFilter.midRisk())
    }
}
