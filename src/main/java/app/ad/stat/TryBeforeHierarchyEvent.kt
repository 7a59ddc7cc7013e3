/*
 * Builds hierarchy stat events in three forms: a caller-named action with a per-platform map of
 * Int pairs, try_before_hierarchy listing candidate job cpms per group and SDK, and temp_gromore
 * with a single cpm.
 */
package app.ad.stat

import admodel.AdData
import adjob.AdJob
import ads.AdHelper
import app.utils.CommonUtils
import org.json.JSONObject

/**
 * 提取前分层
 */
class TryBeforeHierarchyEvent : AdStatEvent {
    constructor(action: String, requestTime: Long, adSite: String, adStyle: String, uniqueId: String,
                platformStatDetailMap: Map<Int, Map<Int, Int>>) : super("ad_wz_sys", action) {
        params["ex_ary[request_time]"] = requestTime.toString()
        params["ex_ary[try_unique_id]"] = uniqueId
        // An empty adSite omits the key entirely rather than sending an empty value.
        if (adSite.isNotEmpty()) {
            params["ex_ary[ad_site]"] = adSite
        }
        params["ex_ary[ad_style]"] = adStyle
        platformStatDetailMap.forEach { (platformType, platformStatDetail) ->
            val jsonObject = JSONObject()
            try {
                // Inner Int keys become JSON string names, e.g. {2=5} becomes {"2":5}; any
                // exception here is ignored, so a partly filled object is still written.
                platformStatDetail.forEach { (type, value) -> jsonObject.put("$type", value) }
            } catch (ignore: Exception) { }
            CommonUtils.logAdEvent("ex_ary[${AdHelper.getSdkName(platformType)}] -> $jsonObject","fzp")
            params["ex_ary[${AdHelper.getSdkName(platformType)}]"] = jsonObject.toString()
        }
    }

    /**
     * [try_before_hierarchy] 尝试加载前分层
     */
    constructor(
        adPos: String,
        triggerType: String,
        tryUniqueId: String,
        jobs: List<AdJob>,
         eventId: String
    ) : super("ad_wz_sys", "try_before_hierarchy") {
        params["ex_ary[ad_site]"] = adPos
        params["ex_ary[trigger_type]"] = triggerType
        params["ex_ary[try_unique_id]"] = tryUniqueId
        if (jobs.isNotEmpty()) {
            // groupBy keeps groups in first-seen order; with no jobs only site, trigger type and
            // try id are sent.
            val byGroup = jobs.groupBy { it.groupKey }
            byGroup.forEach { (groupKey, jobs) ->
                val paramMap = mutableMapOf<String, String>()
                // Cpms for the same SDK name are appended in job order, e.g. cpms 30 then 20 on
                // one platform and 10 on another give {"A":"30,20","B":"10"} under
                // ex_ary[groupKey].
                jobs.forEach { job ->
                    val splice = paramMap[AdHelper.getSdkName(job.platformType)]
                        ?.let { "$it,${job.cpm}" } ?: job.cpm.toString()
                    paramMap[AdHelper.getSdkName(job.platformType)] = splice
                }
                val jsonObject = JSONObject()
                paramMap.forEach { (key, cpmStr) ->
                    jsonObject.put(key, cpmStr)
                }
                params["ex_ary[$groupKey]"] = jsonObject.toString()
            }
        }
        CommonUtils.logAdEvent("statL: $params",eventId)
    }

    /**
     *   temp_gromore
     *   统计
     */
    constructor(cpm: Int, adData: AdData) : super("ad_wz_sys", "temp_gromore") {
        params["ex_ary[cpm]"] = cpm.toString()
        params["ex_ary[ad_style]"] = adData.adType
        params["ex_ary[ad_unique_id]"] = adData.signId
    }
}
