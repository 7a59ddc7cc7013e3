/*
 * Builds front_return or back_return, chosen by front, describing a returned ad plus the
 * try_unique_id passed in, the same key TryBeforeHierarchyEvent writes.
 */
package app.ad.stat

import admodel.AdData

class ReturnEvent(
    front: Boolean,
    adData: AdData,
    tryUniqueId: String,
) : AdStatEvent("ad_wz_sys", if (front) "front_return" else "back_return") {
    init {
        params["ex_ary[ad_platform]"] = adData.platformName()
        params["ex_ary[ad_cpm]"] = adData.cpm.toString()
        params["ex_ary[ad_style]"] = adData.adType
        params["ex_ary[ad_type]"] = adData.adType()
        params["ex_ary[ad_group]"] = adData.adGroup
        params["ex_ary[ad_unique_id]"] = adData.signId
        params["ex_ary[try_unique_id]"] = tryUniqueId
        // Only front returns carry the ad site.
        if (front) {
            params["ex_ary[ad_site]"] = adData.adPos
        }
    }
}
