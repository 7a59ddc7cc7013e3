/*
 * Holds one ad load request: identity fields fixed at construction, plus mutable fields such as
 * cpm, index, logTag, remark and extInfo that the caller fills before loading. Loaders read it to
 * build the SDK request, and listeners pass it back to AdManager with each result or failure.
 */
package ads.adapter

import android.content.Context

class AdLoadParam(
    /**
     * Context
     */
    @JvmField
    val context: Context,
    /**
     * sdk
     */
    @JvmField
    val sdkType: Int,
    /**
     * 广告 类型
     */
    @JvmField
    val adType: String,
    /**
     * 广告位
     */
    @JvmField
    val adPos: String,
    /**
     * 广告组
     */
    @JvmField
    val group: String,
    /**
     * id信息
     */
    @JvmField
    val adId: String,
    @JvmField
    val fallbackAllowed: Boolean,
) {
    /**
     * cpm信息
     */
    @JvmField
    var cpm = 0

    @JvmField
    var isCached = false

    var index = -1

    /**
     * 日志tag
     */
    @JvmField
    var logTag = ""

    var timestamp: Long = 0

    /**
     * Event category of the load's reports; null when none is given.
     */
    @JvmField
    var remark: String? = null

    /**
     * Who asked for the load (a preload source, or the request's event id).
     */
    @JvmField
    var source: String = ""

    @JvmField
    var extInfo: String = ""

    override fun toString(): String {
        return "LoadAdParam(" +
                "sdk = $sdkType, " +
                "adTypeName = $adType, " +
                "id = $adId, " +
                "group = $group)"
    }

    fun getCpm(): Int {
        return cpm
    }

    fun isCached(): Boolean {
        return isCached
    }

    fun getExtInfo(): String {
      return extInfo
    }

    /**
     * Exact, case-sensitive match, so a group of "Bidding" is not treated as bidding.
     */
    fun isBidding(): Boolean {
        return "bidding" == group
    }

    fun isKs(): Boolean {
        return sdkType == 100
    }

    fun isFallbackAllowed(): Boolean {
        return fallbackAllowed
    }

    fun setLogTag(logTag: String) {
        this.logTag = logTag
    }

    fun setExtInfo(extInfo: String) {
        this.extInfo = extInfo
    }

    fun setRemark(remark: String?) {
        this.remark = remark
    }
}
