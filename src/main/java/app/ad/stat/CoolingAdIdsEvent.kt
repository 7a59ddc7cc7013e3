/*
 * Records, for one ad site, each group's cooling ad ids as a JSON string stored under that group's
 * key.
 */
package app.ad.stat

import adjob.AdJobGroup
import ads.AdHelper
import org.json.JSONObject

class CoolingAdIdsEvent(adPos:String,groupedJobs: Map<String, AdJobGroup>):AdStatEvent("ad_wz_sys", "cooling_ad_ids") {

    init {
        params["ex_ary[ad_site]"] = adPos
        groupedJobs.forEach { (groupKey, adJobGroup) ->
            val jsonObject = JSONObject()
            jsonObject.put("ad_group",adJobGroup.adGroup)
            val adIds = adJobGroup.ids
            // Ids are grouped by platformType and comma-joined under that platform's SDK name,
            // e.g. ids 5 and 7 on one platform give "5,7".
            adIds.groupBy { it.platformType }.forEach { (t, u) ->
                val value = u.joinToString(",") { it.adId.toString() }
                jsonObject.put(AdHelper.getSdkName(t), value)
            }
            params["ex_ary[$groupKey]"] = jsonObject.toString()
        }
    }
}
