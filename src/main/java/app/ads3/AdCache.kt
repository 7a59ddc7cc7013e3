/*
 * Keeps one thread-safe list of cached ads per ad type name, and chooses, adds and evicts entries
 * in it. getCacheList maps a type string to its list and throws on unknown names. fetchAd first
 * removes entries whose isValid is false. It then returns the first ad, in AdData's natural order,
 * whose SDK is not excluded, as long as that ad's priority reaches the requested minimum. cacheAd
 * appends new ads and, once the configured maximum is passed, drops the entry that sorts last.
 * Every add, expiry and eviction is reported through AdEventReporter.
 */
package app.ads3

import adcore.AdConfigCenter
import admodel.AdData
import app.utils.CommonUtils.Companion.logAdEvent
import app.ad.stat.CacheAddEvent
import app.ad.stat.CacheDeleteEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Advertisement ad cache management.
 */
object AdCache {

    val smallFeedCache = CopyOnWriteArrayList<AdData>()
    val feedCache = CopyOnWriteArrayList<AdData>()
    val rewardVideoCache = CopyOnWriteArrayList<AdData>()
    val fullScreenVideoCache = CopyOnWriteArrayList<AdData>()
    val splashCache = CopyOnWriteArrayList<AdData>()
    val interstitialCache = CopyOnWriteArrayList<AdData>()
    val fullScreenInterstitialCache = CopyOnWriteArrayList<AdData>()
    val streamCache = CopyOnWriteArrayList<AdData>()

    /**
     * 计算业务类型对应的最小抢占优先级
     */
    fun availablePriority(adTypeName: String, unavailableSdks: Set<Int>): Int {
        // Stays -1 when the list is empty or every ad is excluded; for example, ads with sdkType 1
        // and 2 and unavailableSdks {1} yield the priority of the sdkType 2 ad.
        var priority = -1
        val cacheList = getCacheList(adTypeName)
        if (cacheList.isNotEmpty()) {
            // Unlike fetchAd, invalid entries are neither pruned nor skipped here.
            val availableList = cacheList.filterNot { unavailableSdks.contains(it.sdkType) }.sorted()
            if (availableList.isNotEmpty()) {
                priority = availableList[0].priority
            }
        }
        return priority
    }


    /**
     * An unrecognised name throws IllegalArgumentException, so every method taking a type name
     * fails fast on a typo.
     */
    fun getCacheList(adTypeName: String): CopyOnWriteArrayList<AdData> {
        return when (adTypeName) {
            "feed" -> feedCache
            "small_feed" -> smallFeedCache
            "reward_video" -> rewardVideoCache
            "full_screen_video_ad" -> fullScreenVideoCache
            "splash" -> splashCache
            "interstitial" -> interstitialCache
            "full_screen_interstitial" -> fullScreenInterstitialCache
            "stream" -> streamCache
            else -> throw IllegalArgumentException("Unknown ad type: $adTypeName")
        }
    }

    /**
     * 获取业务类型对应的广告缓存
     *
     * @param adTypeName 业务类型
     */
    fun fetchAds(
        adTypeName: List<String>, unavailableSdks: Set<Int>, eventId: String
    ): List<AdData?> {
        // Passing -1 as the minimum accepts any priority of -1 or above; the result matches the
        // input in length and order, with null where a type has no usable ad.
        return adTypeName.map { fetchAd(it, -1, unavailableSdks, eventId) }
    }

    /**
     * 获取业务类型对应的广告缓存
     *
     * @param adTypeName 业务类型
     * @param minPriority 抢占时，必须比当前成功的广告对象的优先级高
     */
    fun fetchAd(
        adTypeName: String, minPriority: Int, unavailableSdks: Set<Int>, eventId: String
    ): AdData? {
        val cacheList = getCacheList(adTypeName)
        logAdEvent("$adTypeName 当前缓存列表: $cacheList", eventId)

        // 过期了，移除AdData
        cacheList.filterNot { it.isValid }.forEach {
            // Removing is allowed here because filterNot iterates over a separate copy.
            cacheList.remove(it)
            logAdEvent("$it 过期了，从缓存中删除", eventId)
            AdEventReporter.postEvent(CacheDeleteEvent(it, "expired"))
        }

        // An empty list after pruning gives null.
        if (cacheList.isEmpty()) {
            return null
        }
        val availableList = cacheList.filterNot { unavailableSdks.contains(it.sdkType) }
        val sortedList = availableList.sorted()
        // Only the best candidate is checked: with minPriority 5 and a top priority of 3, the
        // result is null even if other ads exist.
        return if (sortedList.isEmpty()) null else sortedList[0].takeIf { it.priority >= minPriority }
    }

    /**
     * 缓存广告对象
     *
     * @param adData 广告对象
     */
    fun cacheAd(adData: AdData, source: String?, eventId: String) {
        val config = AdConfigCenter.Holder.INSTANCE.adConfig
        // A maximum of zero or less turns caching off completely.
        if (config.cacheConfig.maxCount <= 0) {
            logAdEvent("不缓存，当前配置的足底啊缓存个数为 ${config.cacheConfig.maxCount}", eventId)
            return
        }

        val adTypeName = adData.adType
        val cacheList = getCacheList(adTypeName)
        // Duplicates, by AdData equality, are ignored silently and post no add event.
        if (cacheList.contains(adData)) {
            return
        }

        logAdEvent("缓存一个广告: $adData", eventId)
        AdEventReporter.postEvent(CacheAddEvent(adData, source ?: ""))

        cacheList.add(adData)
        logAdEvent("当前缓存数量：${cacheList.size}, 最大的缓存数量: ${config.cacheConfig.maxCount}", eventId)

        // 当前缓存超过最大数量，删除cpm最小的广告
        if (cacheList.size > config.cacheConfig.maxCount) {
            // The sort runs on a copy, so the cache keeps its insertion order.
            val sortedAdList = cacheList.toList().sorted().toMutableList()
            try {
                sortedAdList.removeLast().let {
                    cacheList.remove(it)
                    logAdEvent("超过了缓存的最大个数，删除cpm最小的广告: $it", eventId)
                    AdEventReporter.postEvent(CacheDeleteEvent(it, "max"))
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 删除缓存的广告对象
     */
    fun removeCachedAd(adTypeName: String, adData: AdData, eventId: String) {
        logAdEvent("从缓存中移除广告, $adTypeName, $adData", eventId)
        val cacheList = getCacheList(adTypeName)
        // Posts no delete event and does nothing if the ad is absent.
        cacheList.remove(adData)
    }

    /**
     * Exposed as a static method for Java callers; it is availablePriority with no SDK excluded.
     */
    @JvmStatic
    fun defaultPriority(adTypeName: String): Int {
        return availablePriority(adTypeName, emptySet())
    }
}
