/*
 * Builds an ad_wz_sys stat event for any caller-supplied action, filling params from one AdData.
 */
package app.ad.stat

import admodel.AdData
import app.utils.CommonUtils

class AdDataEvent(action: String, adData: AdData) :
    AdStatEvent("ad_wz_sys", action) {
    init {
        params["ex_ary[ad_platform]"] = adData.platformName()
        params["ex_ary[ad_cpm]"] = adData.cpm.toString()
        params["ex_ary[ad_style]"] = adData.adType
        params["ex_ary[ad_type]"] = adData.adType()
        params["ex_ary[ad_site]"] = adData.adPos
        // The group is logged with the ad's eventId before it is stored in params.
        CommonUtils.logAdEvent("statA group: ${adData.adGroup}",adData.eventId)
        params["ex_ary[ad_group]"] = adData.adGroup
        params["ex_ary[ad_unique_id]"] = adData.signId
    }
}
