/*
 * Builds ad_wz_sys stat events under two actions: cache_delete, taken from one AdData and the way
 * it left the cache, and filter_by_recent_cpm, taken from plain values with no AdData involved.
 */
package app.ad.stat

import admodel.AdData

class CacheDeleteEvent : AdStatEvent {
    /**
     * @param adData 广告类
     * @param deleteWay 删除方式
     */
    constructor(adData: AdData, deleteWay: String) : super("ad_wz_sys", "cache_delete") {
        params["ex_ary[ad_platform]"] = adData.platformName()
        params["ex_ary[ad_cpm]"] = adData.cpm.toString()
        params["ex_ary[ad_style]"] = adData.adType
        params["ex_ary[ad_type]"] = adData.adType()
        // deleteWay is stored as given; this constructor writes neither ad_site nor ad_group.
        params["ex_ary[delete_way]"] = deleteWay
        params["ex_ary[ad_unique_id]"] = adData.signId
    }
        /**
         * 根据近期cpm过滤
         * @param platform String
         * @param returnAdCpmMax Int
         * @param filterAdCpmMax Float
         * @param adTypeName String
         * @param adPos String
         * @param adGroup String
         */
        constructor(
            platform: String,
            returnAdCpmMax: Int,
            filterAdCpmMax: Float,
            adTypeName: String,
            adPos: String,
            adGroup: String
        ) : super(
            "ad_wz_sys",
            "filter_by_recent_cpm"
        ) {
            params["ex_ary[ad_platform]"] = platform
            // The Int and Float maxima both use toString, so 12 gives "12" while 12f gives "12.0".
            params["ex_ary[return_ad_cpm_max]"] = returnAdCpmMax.toString()
            params["ex_ary[filter_by_recent_ad_cpm_max]"] = filterAdCpmMax.toString()
            params["ex_ary[ad_style]"] = adTypeName
            params["ex_ary[ad_site]"] = adPos
            params["ex_ary[ad_group]"] = adGroup
        }
    }
