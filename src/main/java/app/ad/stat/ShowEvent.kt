/*
 * Builds the show event from one AdData, including the wait time already stored on the ad rather
 * than one measured here.
 */
package app.ad.stat

import admodel.AdData
import app.utils.CommonUtils

class ShowEvent(
    adData: AdData,
) : AdStatEvent("ad_wz_sys", "show") {
    init {
        params["ex_ary[ad_platform]"] = adData.platformName()
        params["ex_ary[ad_cpm]"] = adData.cpm.toString()
        params["ex_ary[ad_style]"] = adData.adType
        params["ex_ary[ad_type]"] = adData.adType()
        params["ex_ary[ad_site]"] = adData.adPos
        // The group is logged with the ad's eventId before it is stored in params.
        CommonUtils.logAdEvent("statF group: ${adData.adGroup}",adData.eventId)
        params["ex_ary[ad_group]"] = adData.adGroup
        params["ex_ary[wait_ms]"] = adData.waitMs.toString()
        params["ex_ary[ad_unique_id]"] = adData.signId
    }
}
