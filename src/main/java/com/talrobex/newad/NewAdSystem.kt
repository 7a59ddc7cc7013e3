package com.talrobex.newad

import adcore.AdConfigCenter
import admodel.AdData
import ads2.AdPosConfig
import app.ads3.AdCache
import app.common.CoroutineUtils
import android.content.Context
import com.talrobex.ad.cache.AdCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import posdata.PosData
import posdata.PosDataCenter

/**
 * The new load system: a position takes the best cached ad among its styles (AdCache), or loads
 * one when none is cached; preloading fills AdCache per style.
 */
object NewAdSystem {

    fun posData(pos: String): PosData? {
        PosDataCenter.store[pos]?.let { return it }
        val config = AdConfigCenter.Holder.INSTANCE.getPosConfig(pos) ?: return null
        return PosData(pos, config)
    }

    suspend fun getAd(pos: String, eventId: String, openPopProb: Boolean, context: Context?, shieldSdks: Set<Int>): AdData? {
        val posData = posData(pos) ?: return null
        if (!posData.isAvailable("get")) {
            Logger.log("ad_log", "$eventId -> $pos 不可用")
            return null
        }
        if (openPopProb && !posData.config.hitPopProbability()) {
            Logger.log("ad_log", "$eventId -> $pos pop probability fail")
            return null
        }
        val cached = posData.styles()
            .mapNotNull { style -> AdCache.fetchAd(style, -1, shieldSdks, eventId)?.let { style to it } }
            .minByOrNull { it.second }
        if (cached != null) {
            AdCache.removeCachedAd(cached.first, cached.second, eventId)
            return cached.second.apply {
                this.eventId = eventId
                adPos = pos
                direct = false
            }
        }
        val loaded = withContext(Dispatchers.IO) {
            AdCacheManager.Holder.INSTANCE.loadAdByConfig(eventId, null, posData.config,
                context ?: CoroutineUtils.appInstance, false, null, pos)
        }
        if (loaded != null && shieldSdks.contains(loaded.sdkType)) {
            AdCache.cacheAd(loaded, "shield", eventId)
            return null
        }
        return loaded
    }

    suspend fun preload(pos: String, eventId: String, openPopProb: Boolean, context: Context?) {
        for (style in preloadTypes(pos, openPopProb)) {
            val ad = withContext(Dispatchers.IO) {
                AdCacheManager.Holder.INSTANCE.loadAdByConfig(eventId, null, AdPosConfig(style),
                    context ?: CoroutineUtils.appInstance, false, null, pos)
            }
            if (ad != null) {
                AdCache.cacheAd(ad, "preload", eventId)
            }
        }
    }

    fun preloadTypes(pos: String, openPopProb: Boolean): List<String> {
        val posData = posData(pos) ?: return emptyList()
        if (!posData.isAvailable("preload")) {
            return emptyList()
        }
        if (openPopProb && !posData.config.hitPopProbability()) {
            return emptyList()
        }
        return posData.styles().toList()
    }
}
