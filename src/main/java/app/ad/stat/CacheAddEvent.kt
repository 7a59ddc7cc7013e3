/*
 * Builds ad_wz_sys cache stat events in two forms: cache_add records one AdData plus how it
 * entered the cache, and max_income records a configured income, a user income and a platform's
 * SDK name.
 */
package app.ad.stat

import admodel.AdData
import ads.AdHelper

/**
 * 缓存统计
 */
class CacheAddEvent : AdStatEvent {
/**
 * [cache_add]加入缓存
 * @param adData 广告类
 * @param addWay 加入方式
 */

    constructor(adData: AdData, addWay: String) : super("ad_wz_sys", "cache_add") {
        params["ex_ary[ad_platform]"] = adData.platformName()
        params["ex_ary[ad_cpm]"] = adData.cpm.toString()
        params["ex_ary[ad_style]"] = adData.adType
        params["ex_ary[ad_type]"] = adData.adType()
        params["ex_ary[add_way]"] = addWay
        params["ex_ary[ad_site]"] = adData.adPos ?: ""
        params["ex_ary[ad_unique_id]"] = adData.signId
    }

/**
 * [max_income]最大收益
 * @param  configMaxIncome 配置最大收益
 * @param  userMaxIncome 用户最大收益
 * @param  platform 广告平台
 */
constructor(configMaxIncome: Int, userMaxIncome: Float, platform: Int) : super("ad_wz_sys", "max_income") {
    params["ex_ary[config_max_income]"] = configMaxIncome.toString()
    // Formatted to two decimals in the default locale, e.g. 3.14159f becomes "3.14" where the
    // decimal separator is a dot.
    params["ex_ary[user_max_income]"] = "%.2f".format(userMaxIncome)
    params["ex_ary[ad_platform]"] = AdHelper.getSdkName(platform)
}
}
