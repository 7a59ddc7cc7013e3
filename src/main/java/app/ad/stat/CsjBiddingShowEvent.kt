/*
 * Builds the csj_bidding_show event from one AdData, setting its own returned cpm beside the shown
 * cpm and the highest other cpm.
 */
package app.ad.stat

import admodel.AdData
import app.utils.CommonUtils

class CsjBiddingShowEvent(
    adData: AdData,
) : AdStatEvent("ad_wz_sys", "csj_bidding_show") {
    init {
        params["ex_ary[return_cpm_own]"] = adData.returnCpmOwn.toString()
        params["ex_ary[show_cpm_true]"] = adData.cpm.toString()
        params["ex_ary[ad_style]"] = adData.adType
        // Negative values are clamped to zero, e.g. -1 is sent as "0".
        val otherMaxCpm = adData.otherMaxCpm.let {
            if (it < 0) 0 else it
        }
        params["ex_ary[other_max_cpm]"] = otherMaxCpm.toString()
        params["ex_ary[ad_unique_id]"] = adData.signId
        params["ex_ary[ad_site]"] = adData.adPos
        CommonUtils.logAdEvent("statH: $params",adData.eventId)
    }
}
