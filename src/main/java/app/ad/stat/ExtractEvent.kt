/*
 * Builds two ad_wz_sys events: trigger, carrying only site and trigger type, and extract,
 * describing the ad taken for a position (or its absence) plus a snapshot of up to three cached
 * ads per style.
 */
package app.ad.stat

import android.os.SystemClock
import admodel.AdData
import posdata.PosData
import app.ads3.AdCache

/**
 * 提取事件
 */
class ExtractEvent : AdStatEvent {
    /**
     * @param adPos 广告位
     * @param triggerType 触发类型
     */
    constructor(adPos: String, triggerType: String) : super("ad_wz_sys", "trigger") {
        params["ex_ary[ad_site]"] = adPos
        params["ex_ary[trigger_type]"] = triggerType
    }

    /**
     * 提取
     * @param adData 广告类
     * @param posData 广告位
     * @param triggerType 触发类型
     * @param startTime 开始时间
     */
    constructor(
        adData: AdData?, posData: PosData, triggerType: String,
        startTime: Long,adPos: String
    ) : super("ad_wz_sys", "extract") {
        // A null adData leaves every ad field as an empty string, while site, trigger type and
        // wait time are still written.
        params["ex_ary[ad_platform]"] = adData?.platformName() ?: ""
        params["ex_ary[ad_cpm]"] = adData?.cpm?.toString() ?: ""
        params["ex_ary[ad_style]"] = adData?.adType ?: ""
        params["ex_ary[ad_type]"] = adData?.adType() ?: ""
        params["ex_ary[ad_site]"] = posData.adPos
        params["ex_ary[trigger_type]"] = triggerType
        params["ex_ary[ad_group]"] = adData?.adGroup ?: ""
        params["ex_ary[ad_unique_id]"] = adData?.signId ?: ""
        // startTime must come from SystemClock.elapsedRealtime for this difference to mean
        // anything, e.g. 10000 then 10350 gives "350".
        params["ex_ary[wait_ms]"] = (SystemClock.elapsedRealtime() - startTime).toString()
        val styles = if (posData.extractMode == "cpm") {
            posData.styles() //按cpm提取时取广告位配置的全部样式
        } else if (adData != null) {
            setOf(adData.adType) //否则取实际提取到的广告样式
        } else {
            emptySet<String>()
        }
        params["ex_ary[available_styles]"] = styles.takeIf { it.isNotEmpty() }?.joinToString(",") ?: ""
        // When no style was chosen, available_styles stays "" but the snapshot below still covers
        // every style configured for the position.
        if (styles.isNotEmpty()){
            // Each style key gets the cache list in AdData's natural order, cut to three and
            // written as cpm_platformName, e.g. two cached ads give two comma-joined entries.
            styles.forEach { style ->
                params["ex_ary[$style]"] =
                    AdCache.getCacheList(style)
                        .sorted()
                        .take(3)
                        .joinToString(",") { "${it.cpm}_${it.platformName()}" }
            }
        }else{
            posData.styles().forEach { style ->
                params["ex_ary[$style]"] =
                    AdCache.getCacheList(style)
                        .sorted()
                        .take(3)
                        .joinToString(",") { "${it.cpm}_${it.platformName()}" }
            }
        }

    }
}
